/*
 * Holds one sub-category record as public string fields with matching getters and setters,
 * Serializable like the other model types. Every field defaults to an empty string, so an unset
 * value reads as "".
 */
package com.alrovex.solutionpoint.Model;

import java.io.Serializable;

public class SubCategory implements Serializable
{
    public String SubCatID = "";

    public String CategoryID = "";

    public String SubCatName = "";

    /**
     * Longitude and Latitude are kept as text, so a caller that needs numbers must parse them and
     * cope with an empty or non-numeric value.
     */
    public String Longitude = "";

    public String Latitude = "";

    public String Image = "";

    public String getSubCatID() {
        return SubCatID;
    }

    public void setSubCatID(String subCatID) {
        SubCatID = subCatID;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getSubCatName() {
        return SubCatName;
    }

    public void setSubCatName(String subCatName) {
        SubCatName = subCatName;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
