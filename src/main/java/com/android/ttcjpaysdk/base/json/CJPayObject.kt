package com.android.ttcjpaysdk.base.json

/**
 * Marks a bean that JsonParser reads from and writes to JSON by its field names.
 */
interface CJPayObject
