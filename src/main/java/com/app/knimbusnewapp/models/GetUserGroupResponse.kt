/*
 * Carries a Response, purchased and paid user group ids as Ints, purchased section ids as Strings,
 * and a map from Int keys to lists of section id strings.
 */
package com.app.knimbusnewapp.models

import java.util.ArrayList
import java.util.HashMap

data class GetUserGroupResponse(val response: Response, val purchasedUserGroupIds: ArrayList<Int>,
                                val userGroupSectionsData: HashMap<Int, ArrayList<String>>,
                                val purchasedSectionIds: ArrayList<String>,
                                val paidUserGroupIds: ArrayList<Int>)
