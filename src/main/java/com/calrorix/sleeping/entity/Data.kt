/*
 * Empty marker interface, implemented by CurrentData, HealthData and HealthTypeData.
 */
package com.calrorix.sleeping.entity

interface Data { }
