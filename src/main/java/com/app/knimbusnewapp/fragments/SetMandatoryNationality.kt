/*
 * Applies markMandatory to the nationality input layout of the contact-detail binding each time
 * this no-argument function is invoked.
 */
package com.app.knimbusnewapp.fragments

import com.app.knimbusnewapp.databinding.FragmentContactDetailBinding
import com.app.knimbusnewapp.util.markMandatory

class SetMandatoryNationality(private val binding: FragmentContactDetailBinding):()->Unit
{
    override fun invoke()
    {
        binding.tilSelectNationality.markMandatory()
    }
}
