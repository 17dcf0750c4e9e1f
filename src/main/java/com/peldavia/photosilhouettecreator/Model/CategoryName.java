/*
 * Empty class with only a no-argument constructor; it carries no data.
 */
package com.peldavia.photosilhouettecreator.Model;

public class CategoryName {

    public CategoryName() {
    }

}
