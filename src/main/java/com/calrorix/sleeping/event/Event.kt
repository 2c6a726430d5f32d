/*
 * A marker interface with no members; RefreshEvent implements it.
 */
package com.calrorix.sleeping.event

interface Event
