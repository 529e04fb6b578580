package com.app.knimbusnewapp.models

// Enum class for premium actions with descriptive names
enum class PremiumActionEnum {
    /**
     * Declaration order fixes each ordinal, so reordering entries changes ordinal values.
     */
    PAID,
    PURCHASED,
    NO_ACCESS
}
