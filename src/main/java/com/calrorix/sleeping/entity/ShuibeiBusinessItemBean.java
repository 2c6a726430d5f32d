/*
 * Display item that pairs an int srcResource with an itemsName string. It does not extend
 * BaseDataBean, so it is not Serializable.
 */
package com.calrorix.sleeping.entity;

public class ShuibeiBusinessItemBean {

    /**
     * Leaves srcResource at 0 and itemsName null.
     */
    public ShuibeiBusinessItemBean() {

    }

    /**
     * Sets both fields in one step without checking either.
     */
    public ShuibeiBusinessItemBean(int srcResource, String itemsName) {
        this.srcResource = srcResource;
        this.itemsName = itemsName;
    }

    private int srcResource;

    private String itemsName;

    public int getSrcResource() {
        return srcResource;
    }

    public void setSrcResource(int srcResource) {
        this.srcResource = srcResource;
    }

    public String getItemsName() {
        return itemsName;
    }

    public void setItemsName(String itemsName) {
        this.itemsName = itemsName;
    }

    @Override
    public String toString() {
        return "ShuibeiBusinessItemBean{" +
                "srcResource=" + srcResource +
                ", itemsName='" + itemsName + '\'' +
                '}';
    }
}
