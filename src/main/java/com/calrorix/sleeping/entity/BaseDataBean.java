/*
 * Empty Serializable base that gives each subclass Java serializability.
 */
package com.calrorix.sleeping.entity;

import java.io.Serializable;

public class BaseDataBean implements Serializable {

}
