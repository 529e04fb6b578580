package com.app.knimbusnewapp.notification.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.databinding.NotificationCardItemBinding;
import com.app.knimbusnewapp.databinding.NotificationFragmentBinding;
import com.app.knimbusnewapp.notification.NotificationContract;
import com.app.knimbusnewapp.notification.activities.NotificationDetailActivity;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The member's notifications from listNotifications, unread and read in two tabs, a page at a
 * time. A tap opens NotificationDetailActivity, which marks it read; the list and the unread count
 * are loaded again when the screen comes back.
 */
public class NotificationFragment extends DialogFragment implements NotificationContract.View {

    /** Unread notifications, as the server last counted them; handed back to the home screen's bell. */
    public static int unreadNcount;
    /** Notifications listed in the open tab. */
    public static int nCOUNT;

    public interface Callback {
        void callBackNotificationCount(int count);
    }

    private NotificationFragmentBinding binding;
    private PreferenceManager preference;
    private final List<JSONObject> notifications = new ArrayList<>();
    private final NotificationAdapter adapter = new NotificationAdapter();
    private boolean showRead = false;
    private boolean isLoading = false;
    private int totalCount;
    private int pageSize;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationFragmentBinding.inflate(inflater, container, false);
        preference = new PreferenceManager(requireContext());
        pageSize = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        binding.tvHeader.setVisibility(View.GONE);
        binding.recyclerListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerListView.setAdapter(adapter);
        binding.recyclerListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The next page, once the last row shows and the server has more.
                if (!isLoading && manager.findLastVisibleItemPosition() == notifications.size() - 1
                        && notifications.size() < totalCount) {
                    load(notifications.size());
                }
            }
        });
        binding.favoriteTabButton.setChecked(true);
        binding.tabbar.setOnCheckedChangeListener((group, checkedId) -> {
            showRead = checkedId == R.id.downloadTabButton;
            reload();
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        notifications.clear();
        adapter.notifyDataSetChanged();
        load(0);
    }

    private void load(int offset) {
        SplashScreen splashScreen = new SplashScreen();
        if (!splashScreen.haveNetworkConnection(requireContext())) {
            splashScreen.setAlertMessage(requireContext());
            return;
        }
        isLoading = true;
        final boolean forReadTab = showRead;
        KnimbusAsyncLoader loader = new KnimbusAsyncLoader(getContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                isLoading = false;
                // A page asked for before the member switched tabs belongs to the other list.
                if (binding == null || forReadTab != showRead) return;
                totalCount = result.optInt("totalCount");
                if (!showRead) {
                    unreadNcount = totalCount;
                    if (getActivity() instanceof Callback) {
                        ((Callback) getActivity()).callBackNotificationCount(unreadNcount);
                    }
                }
                JSONArray data = result.optJSONArray(AppConstant.KEY_DATA);
                for (int i = 0; data != null && i < data.length(); i++) {
                    notifications.add(data.getJSONObject(i));
                }
                nCOUNT = notifications.size();
                adapter.notifyDataSetChanged();
                if (notifications.isEmpty()) {
                    showNoNotifictionView();
                } else {
                    binding.noRecordFoundView.setVisibility(View.GONE);
                    binding.tvHeader.setVisibility(View.GONE);
                    binding.recyclerListView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                isLoading = false;
                int code = result != null ? result.optInt("responseCode") : 0;
                if (code == AppConstant.KEY_CODE_105 || code == AppConstant.KEY_CODE_107 || code == AppConstant.KEY_CODE_108) {
                    // On a phone the host is NotificationActivity, which has no sign-out call of its own.
                    if (getActivity() instanceof BlankActivity) {
                        ((BlankActivity) getActivity()).callSignoutAPI(result.optString("responseMessage"));
                    } else {
                        preference.logoutUser(result.optString("responseMessage"));
                    }
                } else if (binding != null && notifications.isEmpty()) {
                    showNoNotifictionView();
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) throws Exception {
            }
        }, true);
        loader.execute("/listNotifications", getRequestParam(offset));
    }

    private String getRequestParam(int offset) {
        HashMap<String, String> user = preference.getUserDetailsData();
        Map<String, Object> param = new HashMap<>();
        param.put("orgId", user.get("orgId"));
        param.put("deviceId", preference.getDeviceId());
        param.put("loginId", user.get("loginId"));
        param.put("offset", offset);
        param.put("limit", pageSize);
        param.put("isRead", showRead);
        return new Gson().toJson(param);
    }

    @Override
    public void showNoNotifictionView() {
        binding.recyclerListView.setVisibility(View.GONE);
        binding.noRecordFoundView.setVisibility(View.VISIBLE);
        binding.tvHeader.setText(showRead ? "No read notifications" : "No new notifications");
        binding.tvHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final NotificationCardItemBinding item;

            Holder(NotificationCardItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(NotificationCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JSONObject notification = notifications.get(position);
            String date = notification.optString("date");
            holder.item.textviewNotificationTitle.setText(notification.optString("title"));
            holder.item.textviewNotificationMessage.setText(Html.fromHtml(notification.optString("description")).toString().trim());
            holder.item.textviewNotificationDate.setText(date);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(requireContext(), NotificationDetailActivity.class);
                intent.putExtra("date", date);
                intent.putExtra("title", notification.optString("title"));
                intent.putExtra("description", notification.optString("description"));
                intent.putExtra("id", notification.optInt("id"));
                intent.putExtra("isRead", notification.optBoolean("isRead"));
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    }
}
