/*
 * Shows an account screen that switches between a signed-in layout (profile card and menu) and a
 * signed-out layout (login and register), based on whether Hawk holds a "User" object.
 * MoreFragment_ViewBinding fills the view fields and routes taps to the on...Clicked methods.
 * setupUI is run in three cases: when the view is created while visible, when the fragment becomes
 * visible while resumed, and when any activity started for a result returns. This lets a login,
 * profile edit or logout show without rebuilding the fragment.
 */
package com.FD.iket.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.ButterKnife;

import com.FD.iket.Activities.AboutUsActivity;
import com.FD.iket.Activities.AccountActivity;
import com.FD.iket.Activities.AddressActivity;
import com.FD.iket.Activities.HistoryActivity;
import com.FD.iket.Activities.LoginActivity;
import com.FD.iket.Activities.MainActivity;
import com.FD.iket.Activities.RegisterActivity;
import com.FD.iket.Models.User;
import com.FD.iket.R;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * A simple {@link Fragment} subclass.
 */
public class MoreFragment extends Fragment {


    /**
     * The view fields are package-private so the binding class in the same package can assign
     * them. They are null before onCreateView binds them and again after unbind.
     */
    TextView nameTv;
    TextView cellNumberTv;
    TextView emailTv;
    ImageView profilePicIv;
    TextView logoutBtn;
    LinearLayout profileL;
    LinearLayout menuL;
    LinearLayout authenticateL;
    ImageView imgLogo;
    ImageView imgLogo2;
    LinearLayout wholeLinear;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check keeps setupUI out of hint changes that come before the view is
        // bound; onCreateView covers the case where the page is already visible when it is
        // created.
        if (isVisibleToUser && isResumed()) {
            setupUI();
        }
    }

    public MoreFragment() {
        // Required empty public constructor
    }


    public void onLogoutBtnClicked() {
        // Confirms logout in a custom dialog from R.layout.my_dialog, whose yes and no buttons are
        // looked up by id. Because the dialog is cancelable, back or an outside tap closes it
        // without logging out.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_dialog);
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button yesBtn = dialog.findViewById(R.id.yes);
        Button noBtn=dialog.findViewById(R.id.no);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes null for the "User" key. setupUI shows the logged-out layout whenever
                // Hawk.get("User") returns null.
                Hawk.put("User", null);
                dialog.dismiss();
                // FLAG_ACTIVITY_CLEAR_TOP drops the activities above an existing MainActivity in
                // the task, so back does not return to screens of the signed-out user. The value 4
                // is passed under "StartingTab".
                Intent intent = new Intent(getContext(), MainActivity.class)
                        .putExtra("StartingTab", 4);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }});
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onHistoryBtnClicked() {
        startActivity(new Intent(getContext(), HistoryActivity.class));
    }


    public void onAddressBtnClicked() {
        startActivity(new Intent(getContext(), AddressActivity.class).putExtra("isItFromMoreFragment", 10));
    }


    public void onEditUserBtnClicked() {
        // Request code 1 is not checked on return. onActivityResult refreshes the screen for any
        // result, so edits made in AccountActivity show on return.
        startActivityForResult(new Intent(getContext(), AccountActivity.class), 1);
    }


    public void onShareBtnClicked() {

        // A builder with nothing enabled yields a VmPolicy with no checks, and it replaces
        // whatever VM policy the process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "http://www.app-site.example");
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // createChooser shows the app picker on every share, even if the user has a default
            // handler. Any exception while starting it is logged under the tag ShareApp instead of
            // being thrown.
            startActivity(Intent.createChooser(sendIntent, "send"));

        } catch (Exception e) {
            Log.e("ShareApp",
                    e.getMessage());
        }
    }


    public void onSupportBtnClicked() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user must place the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "09000000000"));
        startActivity(intent);
    }


    public void onAboutUsBtnClicked() {
        startActivity(new Intent(getContext(), AboutUsActivity.class));
    }


    public void onLoginBtnClicked() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }


    public void onRegisterBtnClicked() {
        startActivity(new Intent(getContext(), RegisterActivity.class));
    }


    public void onIketClicked() {
        // ACTION_VIEW with an http URI hands the address to a browser or another app that handles
        // links.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example"));
        startActivity(browserIntent);
    }

    public void onCompanyClicked() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.developer.example"));
        startActivity(browserIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // setupUI runs before super and for every request and result code, including a cancelled
        // result.
        setupUI();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_more, container, false);
        // ButterKnife.bind builds the fragment's _ViewBinding, which assigns every view field and
        // click listener. This must happen before setupUI touches any of those fields.
        ButterKnife.bind(this, v);
        // getUserVisibleHint stays true outside a pager, so a standalone use also draws at once.
        if (getUserVisibleHint()) {
            setupUI();
        }
        return v;
    }


    public void setupUI() {
        // Hawk.get returns null both when the key was never stored and after logout stored null
        // under it, so both cases show the signed-out layout.
        User user = Hawk.get("User");
        if (user != null) {
            // Picasso crops the photo to a circle and shows the colored logo until the load
            // finishes. fit() waits until profilePicIv has been measured and then scales the image
            // to its size.
            RequestCreator request = Picasso.with(getContext())
                    .load(user.getPhotoUrl());

            request.transform(new CropCircleTransformation());
            request.placeholder(R.drawable.logo_colored);
            request.fit();
            request.into(profilePicIv);

            nameTv.setText(user.getFullName());
            cellNumberTv.setText(user.getCellphone());
            // With a null email, emailTv keeps whatever text it had before, such as the layout
            // default.
            if (user.getEmail() != null)
                emailTv.setText(user.getEmail());

            // Signed in: the profile and menu show, the login/register block hides, the second
            // logo replaces the first, and the background becomes transparent. The else branch
            // sets the exact opposite.
            profileL.setVisibility(View.VISIBLE);
            menuL.setVisibility(View.VISIBLE);
            authenticateL.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            imgLogo2.setVisibility(View.VISIBLE);
            wholeLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            profileL.setVisibility(View.GONE);
            menuL.setVisibility(View.GONE);
            authenticateL.setVisibility(View.VISIBLE);
            imgLogo.setVisibility(View.VISIBLE);
            imgLogo2.setVisibility(View.GONE);
            wholeLinear.setBackgroundColor(getResources().getColor(R.color.backgroundColor));
        }
    }
}
