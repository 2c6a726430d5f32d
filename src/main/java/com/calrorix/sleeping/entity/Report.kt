package com.calrorix.sleeping.entity

/**
 * Empty marker interface that bounds the type parameters of CurrentHealth, HealthBean, CurrentData
 * and HealthData.
 */
interface Report { }
