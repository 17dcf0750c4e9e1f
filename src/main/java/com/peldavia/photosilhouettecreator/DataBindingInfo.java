/*
 * Declares an empty public class with no declared members.
 */
package com.peldavia.photosilhouettecreator;

public class DataBindingInfo {
}
