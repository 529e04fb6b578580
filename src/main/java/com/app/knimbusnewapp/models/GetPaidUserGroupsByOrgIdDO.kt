/*
 * Pairs one PaidUserGroupsByOrgId value with a PremiumActionEnum value in a single read-only data
 * object.
 */
package com.app.knimbusnewapp.models

data class GetPaidUserGroupsByOrgIdDO(val getPaidUserGroupsByOrgId: PaidUserGroupsByOrgId, val premiumActionEnum: PremiumActionEnum)
