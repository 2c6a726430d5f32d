/*
 * Disease description fields; it extends nothing, so it is not Serializable.
 */
package com.calrorix.sleeping.entity;

public class GeneDisaseDescreption {

    public int id;
    public String name;
    public String nameEn;
    public float rate;
    public String desc;

}
