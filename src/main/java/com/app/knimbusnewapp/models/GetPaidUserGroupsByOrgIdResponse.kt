/*
 * Pairs a Response with a list of PaidUserGroupsByOrgId entries, one per element in the list.
 */
package com.app.knimbusnewapp.models

import java.util.ArrayList

data class GetPaidUserGroupsByOrgIdResponse(val response: Response, val paidUserGroupsByOrgId: ArrayList<PaidUserGroupsByOrgId>)
