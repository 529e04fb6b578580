/*
 * Pairs a Response with the ids, held as strings, of the sections that are paid.
 */
package com.app.knimbusnewapp.models

import java.util.ArrayList

data class GetPaidSectionResponse(val response: Response, val paidSectionIds: ArrayList<String>)
