/*
 * Bundles a Response, a default section logo string and the full list of SectionDO entries.
 */
package com.app.knimbusnewapp.models

import java.util.ArrayList

data class GetAllSectionsResponse(val response: Response, val sectionDefaultLogo: String, val data: ArrayList<SectionDO>)
