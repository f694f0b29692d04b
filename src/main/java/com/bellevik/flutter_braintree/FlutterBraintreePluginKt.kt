/*
 * Request codes shared by the plugin's startActivityForResult calls and the activities'
 * request-type dispatch.
 */
package com.bellevik.flutter_braintree

const val PAYPAL_DEVICE_DATA_REQUEST_CODE = 2
const val TOKEN_REQUEST_CODE = 3
const val GOOGLE_PAY_AVAILABLE_CODE = 4
const val GOOGLE_PAY_TOKEN_CODE = 5
const val PAYPAL_REQUEST_CODE = 6
const val VENMO_AVAILABLE_CODE = 7
const val VENMO_OPEN_IN_STORE_CODE = 8
const val VENMO_REQUEST_CODE = 9
