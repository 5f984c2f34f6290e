package com.obvotra.fal.kidsspelling.Models;

/**
 * One row of LANGUAGES: a word category shown in the home screen grid.
 */
public class Categories
{
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
