/*
 * Wraps a Context and shows the app's fixed user messages. The connection error comes either as a
 * short toast or as a dialog. The dialog's confirm button first closes it and then runs the
 * caller's retry listener. Each other method shows one short toast of a fixed kind.
 */
package com.FD.iket.Helpers;

import android.content.Context;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import es.dmoral.toasty.Toasty;

/**
 * The app's shared messages: a retry dialog for a failed connection, toasts for the rest.
 */
public class ErrorHandler {
    private Context mContext;

    /**
     * Dialogs need a context that can host a window, such as an Activity, for
     * throwInternetConnectionErrorDialog to work.
     */
    public ErrorHandler(Context context) {
        mContext = context;
    }

    public void throwInternetConnectionErrorDialog(final SweetAlertDialog.OnSweetClickListener retry) {
        new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("خطا در اتصال به اینترنت")
                .setConfirmText("تلاش مجدد")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Dismissing before the retry call means that a retry which fails again
                        // and opens a new dialog leaves no old one showing underneath.
                        sweetAlertDialog.dismiss();
                        retry.onClick(sweetAlertDialog);
                    }
                })
                .show();
    }

    public void throwInternetConnectionError() {
        Toasty.error(mContext, "خطا در اتصال به اینترنت", Toast.LENGTH_SHORT, true).show();
    }

    public void throwNoDataWarning() {
        Toasty.warning(mContext, "اطلاعاتی یافت نشد", Toast.LENGTH_SHORT, true).show();
    }

    public void successRequest() {
        Toasty.success(mContext, "عملیات با موفقیت انجام شد", Toast.LENGTH_SHORT, true).show();
    }

    public void throwInternalServerError() {
        Toasty.error(mContext, "خطا در سرور، لطفا دوباره تلاش کنید", Toast.LENGTH_SHORT, true).show();
    }

    public void throwWrongInfo() {
        Toasty.error(mContext, "اطلاعات وارد شده صحیح نیست", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * The quantity and title are joined with spaces before the fixed suffix, so the caller passes
     * the count already as text.
     */
    public void throwAddToCart(String quantity, String title) {
        Toasty.success(mContext, quantity + " " + title + " به سبد خرید اضافه شد", Toast.LENGTH_SHORT, true).show();
    }
}
