/*
 * Holds one search query as nullable type, query and match strings, with checks on which fields
 * are null or empty.
 */
package com.app.knimbusnewapp.models

data class QueryDO(
    var type: String? = null,
    var query: String? = null,
    var match: String? = null
) {
    /**
     * True if one or more fields is null or "".
     */
    fun isAnyFieldEmpty(): Boolean {
        return this.type.isNullOrEmpty() || this.query.isNullOrEmpty() || this.match.isNullOrEmpty()
    }

    /**
     * True only when all three are null or "".
     */
    fun isAllFieldEmpty(): Boolean {
        return this.type.isNullOrEmpty() && this.query.isNullOrEmpty() && this.match.isNullOrEmpty()
    }
}
