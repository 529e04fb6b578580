/*
 * Holds one organization's descriptive fields, enable flags, limits and user counts as an
 * immutable value with no behavior of its own.
 */
package com.app.knimbusnewapp.models

/**
 * Every property is a nullable val, so callers must handle null for any field, including the
 * Boolean flags and numeric counts; as a data class, its equals, hashCode, toString and copy cover
 * all thirty-four constructor properties.
 */
data class OrganizationDTO(
        val orgId: String?,
        val libraryId: String?,
        val orgName: String?,
        val orgUrl: String?,
        val desc: String?,
        val location: String?,
        val city: String?,
        val state: String?,
        val country: String?,
        val orgType: String?,
        val orgIndustry: String?,
        val orgFunction: String?,
        val orgTier: String?,
        val orgSubscriptionType: String?,
        val orgAcquisitionChannel: String?,
        val orgAccountOwner: String?,
        val distinguishedName: String?,
        val solrEcatalogCoreId: String?,
        val totalUsers: Int?,
        val createdBy: String?,
        val modifiedBy: String?,
        val createdDate: Long?,
        val modifiedDate: Long?,
        val raExpiryDate: Long?,
        val isRaEnabled: Boolean?,
        val isMobileEnabled: Boolean?,
        val isPlagiarismEnabled: Boolean?,
        val isFederatedSearchEnabled: Boolean?,
        val raOrgLimit: Long?,
        val raUserLimit: Long?,
        val plagiarismOrgLimit: Long?,
        val plagiarismUserLimit: Long?,
        val totalRAUsers: Long?,
        val totalMAUsers: Long?
)
