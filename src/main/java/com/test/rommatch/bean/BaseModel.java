package com.test.rommatch.bean;

/**
 * Base of the models the permission module's requests parse their JSON answers into.
 */
public class BaseModel {
}
