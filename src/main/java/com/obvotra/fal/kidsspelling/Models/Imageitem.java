package com.obvotra.fal.kidsspelling.Models;

/**
 * One row of TYPES: a word to spell, its category name and the picture file that shows it.
 */
public class Imageitem
{
    private String lang;
    private String name;
    private String fullName;
    private String image;

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
