/*
 * Lists paid user groups with name, optional description, amount and creation date, plus an action
 * button. The button's label, colours and background, and which containers are shown, depend on
 * the item's PremiumActionEnum. setData replaces the list and redraws it. bind sets every field on
 * each call because holders are recycled. The button passes the whole item to onActionClick, and
 * the caller decides what to do with it.
 */
package com.app.knimbusnewapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.databinding.ItemPremiumContentBinding
import com.app.knimbusnewapp.models.GetPaidUserGroupsByOrgIdDO
import com.app.knimbusnewapp.models.PremiumActionEnum
import java.text.SimpleDateFormat
import java.util.Date

class PremiumContentAdapter(val onActionClick: (GetPaidUserGroupsByOrgIdDO) -> Unit) :
    RecyclerView.Adapter<PremiumContentAdapter.IVH>() {

    /**
     * Never null. The caller's list is stored directly, not copied.
     */
    private var list: ArrayList<GetPaidUserGroupsByOrgIdDO> = ArrayList()

    fun setData(data: ArrayList<GetPaidUserGroupsByOrgIdDO>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IVH {
        val binding = ItemPremiumContentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return IVH(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: IVH, position: Int) {
        holder.bind(list[position])
    }

    inner class IVH(val binding: ItemPremiumContentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: GetPaidUserGroupsByOrgIdDO) {
            binding.tvGroupName.text = data.getPaidUserGroupsByOrgId.groupName
            binding.tvGroupDesc.text = data.getPaidUserGroupsByOrgId.description
            // A null or empty description hides the view so the row takes no space for it.
            binding.tvGroupDesc.visibility =
                if (data.getPaidUserGroupsByOrgId.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Both amount views receive the same text, built from the _rupee resource with the
            // amount converted by toString.
            binding.tvAmount.text = binding.root.context.getString(
                R.string._rupee,
                data.getPaidUserGroupsByOrgId.amount.toString()
            )
            binding.tvPurchasedAmount.text = binding.root.context.getString(
                R.string._rupee,
                data.getPaidUserGroupsByOrgId.amount.toString()
            )
            // A null createdDate sets null text, which the TextView shows as empty. Assigning on
            // every bind also clears a date left over in a recycled row.
            binding.tvDate.text =
                data.getPaidUserGroupsByOrgId.createdDate?.let { getFormattedDate(it) }

            // Each branch sets all three containers and the button's label, text colour and
            // background, so a recycled row keeps nothing from its previous state. PAID and
            // NO_ACCESS differ only in label, text colour and background.
            when (data.premiumActionEnum) {
                PremiumActionEnum.PURCHASED -> {
                    binding.llPurchased.visibility = View.VISIBLE
                    binding.llDate.visibility = View.GONE
                    binding.llAmount.visibility = View.GONE
                    binding.btnAction.text = binding.root.context.getString(R.string.explore)
                    binding.btnAction.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorWhite
                        )
                    )
                    binding.btnAction.background =
                        ContextCompat.getDrawable(binding.root.context, R.drawable.bg_paid_action_explore)
                }

                PremiumActionEnum.PAID -> {
                    binding.llPurchased.visibility = View.GONE
                    binding.llDate.visibility = View.VISIBLE
                    binding.llAmount.visibility = View.VISIBLE
                    binding.btnAction.text = binding.root.context.getString(R.string.buy)
                    binding.btnAction.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorWhite
                        )
                    )
                    binding.btnAction.background =
                        ContextCompat.getDrawable(binding.root.context, R.drawable.bg_paid_action_buy)
                }

                PremiumActionEnum.NO_ACCESS -> {
                    binding.llPurchased.visibility = View.GONE
                    binding.llDate.visibility = View.VISIBLE
                    binding.llAmount.visibility = View.VISIBLE
                    binding.btnAction.text = binding.root.context.getString(R.string.no_access)
                    binding.btnAction.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorblack
                        )
                    )
                    binding.btnAction.background =
                        ContextCompat.getDrawable(binding.root.context, R.drawable.bg_paid_action_disabled)
                }
            }

            // The listener is attached in every state, NO_ACCESS included, so the caller must
            // check premiumActionEnum itself.
            binding.btnAction.setOnClickListener {
                onActionClick(data)
            }
        }

        /**
         * time is read as milliseconds since the epoch. The pattern gives an abbreviated month
         * name, the day without a leading zero and a four-digit year. It uses the default locale
         * and time zone, and a new formatter is created on each call.
         */
        private fun getFormattedDate(time: Long): String {
            val date = Date(time)
            return SimpleDateFormat("MMM d, yyyy").format(date)
        }

    }
}
