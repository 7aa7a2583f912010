/*
 * Declares an empty class with no fields or methods, only the implicit default constructor.
 */
package com.milelix.junbanpt.module.ai.bean;

public class MutiSearchBean {
}
