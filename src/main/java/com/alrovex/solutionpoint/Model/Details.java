/*
 * Holds one listing record as public fields: title, owner, phone, contact and about text, email,
 * city, parent sub-category id, timestamps and a list of image strings. Each string field starts
 * empty and the image list starts as an empty ArrayList. Reads therefore never see null unless
 * null is assigned through a setter or the public field. The class is Serializable, and every
 * member type (String, ArrayList of String) serializes along with it.
 */
package com.alrovex.solutionpoint.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class Details implements Serializable {
    public String DetailsID = "";
    public String CityName ="";
    public String SubCatID = "";

    public String Title = "";

    public String NameOfOwner = "";

    public String MobileNo = "";

    public String ContactUs = "";

    public String AboutUs = "";

    public String EmailId = "";

    public String CreatedOn = "";

    public String ModifiedOn = "";

    /**
     * Reached only through the public field; no accessor pair exists for it, unlike every string
     * field above.
     */
    public ArrayList<String> DetailsImages = new ArrayList<>();

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getDetailsID() {
        return DetailsID;
    }

    public void setDetailsID(String detailsID) {
        DetailsID = detailsID;
    }

    public String getSubCatID() {
        return SubCatID;
    }

    public void setSubCatID(String subCatID) {
        SubCatID = subCatID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getNameOfOwner() {
        return NameOfOwner;
    }

    public void setNameOfOwner(String nameOfOwner) {
        NameOfOwner = nameOfOwner;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getContactUs() {
        return ContactUs;
    }

    public void setContactUs(String contactUs) {
        ContactUs = contactUs;
    }

    public String getAboutUs() {
        return AboutUs;
    }

    public void setAboutUs(String aboutUs) {
        AboutUs = aboutUs;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }
}
