/*
 * Empty base class with no fields or behaviour.
 */
package com.cd.sdk.lib.models;

public class BaseModel {
}
