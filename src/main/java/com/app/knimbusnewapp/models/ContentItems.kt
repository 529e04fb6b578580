/*
 * A serializable data class holding nine nullable strings in three numbered groups, with equals
 * and hashCode written out so that all nine fields count toward equality and hashing.
 */
package com.app.knimbusnewapp.models

import java.io.Serializable

data class ContentItems(
    var st1: String? = null,
    var o1: String? = null,
    var f1: String? = null,
    var st2: String? = null,
    var o2: String? = null,
    var f2: String? = null,
    var st3: String? = null,
    var o3: String? = null,
    var f3: String? = null
):Serializable{
    /**
     * Equal only when every field matches, with null equal to null; the identity check returns
     * early for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentItems) return false
        if (st1 != other.st1) return false
        if (o1 != other.o1) return false
        if (f1 != other.f1) return false
        if (st2 != other.st2) return false
        if (o2 != other.o2) return false
        if (f2 != other.f2) return false
        if (st3 != other.st3) return false
        if (o3 != other.o3) return false
        if (f3 != other.f3) return false

        return true
    }

    /**
     * Folds each field's hash with a multiplier of 31, counting null as 0, so an instance with all
     * fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = st1?.hashCode() ?: 0
        result = 31 * result + (o1?.hashCode() ?: 0)
        result = 31 * result + (f1?.hashCode() ?: 0)
        result = 31 * result + (st2?.hashCode() ?: 0)
        result = 31 * result + (o2?.hashCode() ?: 0)
        result = 31 * result + (f2?.hashCode() ?: 0)
        result = 31 * result + (st3?.hashCode() ?: 0)
        result = 31 * result + (o3?.hashCode() ?: 0)
        result = 31 * result + (f3?.hashCode() ?: 0)
        return result
    }

}
