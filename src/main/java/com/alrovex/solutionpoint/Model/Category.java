/*
 * Holds one category record as public string fields with matching getters and setters. It is
 * Serializable, and the dashboard fills one fresh instance per entry of the server's Categories
 * array.
 */
package com.alrovex.solutionpoint.Model;

import java.io.Serializable;

public class Category implements Serializable
{
    /**
     * Every field starts as an empty string, so a value never assigned reads as "" rather than
     * null.
     */
    public String CategoryID = "";

    public String CategoryName = "";

    public String CategoryImage = "";

    public String CreatedOn = "";

    public String ModifiedOn = "";

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryImage() {
        return CategoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        CategoryImage = categoryImage;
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
