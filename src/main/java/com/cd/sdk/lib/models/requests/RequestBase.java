/*
 * Abstract root that every request type here extends; it declares no members.
 */
package com.cd.sdk.lib.models.requests;

public abstract class RequestBase {
}
