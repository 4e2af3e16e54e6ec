/*
 * Shows the screen where a member cancels their account. A switch gates the delete button, and the
 * button opens a confirmation dialog. A positive answer sends the CancelMember request with the
 * member code and app version. A reply whose root Code is "0" logs the member out and moves the
 * host activity away. Any other reply, or an empty one, shows a generic error. isProcessing blocks
 * a second request until the callback runs, and setParentFragment must be called first, because a
 * null fParent matches neither host type and back or success navigation does nothing.
 */
package com.welbetor.foodcard.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.MemberActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;

public class MemberDeleteFragment extends Fragment {

    /**
     * Static, so it is shared by every instance and reassigned from the application context on
     * each onCreateView. Update's null check can therefore pass even before this instance has
     * inflated.
     */
    private static GlobalVariable oVar;
    private View mView;
    private Context mContext;
    private Context fParent;
    private Utility utility;
    /**
     * Set just before the request goes out and cleared in both branches of the callback. If the
     * callback never arrives, every later confirmed delete is ignored.
     */
    boolean isProcessing = false;
    private final String TAG = "CHANGEINFO";


    public MemberDeleteFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // Add to use menu items(menu action)
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_member_delete, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        // utility and oVar must exist before Initialize and Update, which both read them;
        // Initialize wires listeners, then Update sets texts and unchecks the switch.
        oVar = (GlobalVariable) mContext.getApplicationContext();
        Initialize();
        Update();
        return mView;
    }

    /**
     * Holds the host activity used for back and post-delete navigation; only MainActivity and
     * MemberActivity are acted on, any other type is ignored.
     */
    public void setParentFragment(Context parent) {
        fParent = parent;
    }

    // region -= Local Functions =-

    private void Initialize() {
        // Only the background colour is passed on; the font colour getters' results are not kept.
        int mainBCColor = 0;
        if (oVar.isInFoodCard()) {
            mainBCColor = oVar.getBackColor();
            oVar.getFontColor();
        } else {
            mainBCColor = oVar.getMBBackColor();
            oVar.getMBFontColor();
        }

        utility.ManageToolbarVisible(mView, 27, utility.GetLanguageText("20202"), oVar, mainBCColor);

        ImageButton btnBack = (ImageButton) mView.findViewById(R.id.toolbarBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (fParent instanceof MainActivity) {
                    ((MainActivity) fParent).onBackPressed();
                } else if (fParent instanceof MemberActivity) {
                    ((MemberActivity) fParent).onBackPressed();
                }

            }
        });

        final SwitchCompat chkTC = (SwitchCompat) mView.findViewById(R.id.chkTC);
        // The click listener and the checked-change listener below both mirror the switch into the
        // button's enabled state.
        chkTC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchCompat chk = (SwitchCompat) mView.findViewById(R.id.chkTC);
                Button btnConfirm = (Button) mView.findViewById(R.id.btnDelete);

                btnConfirm.setEnabled(chk.isChecked());
            }
        });
        // Also fires on programmatic changes, so Update's setChecked(false) disables the delete
        // button again.
        chkTC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean b) {
                Button btnConfirm = (Button) mView.findViewById(R.id.btnDelete);

                btnConfirm.setEnabled(button.isChecked());
            }
        });

        Button btnConfirm = (Button) mView.findViewById(R.id.btnDelete);
        btnConfirm.setEnabled(chkTC.isChecked());
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchCompat chk = (SwitchCompat) mView.findViewById(R.id.chkTC);
                // The switch is re-read at click time, so a disabled-but-clicked button still
                // cannot start the flow unchecked.
                if (chk.isChecked()) {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_question_dialog");
                    String msgStr = utility.GetLanguageText("20205");

                    // Any dialog already shown under the same tag is removed in the same
                    // transaction, so repeated taps never stack two dialogs.
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    QuestionDialogFragment settingFragment = QuestionDialogFragment.newInstance(msgStr, utility.GetLanguageText("60046"), utility.GetLanguageText("60047"));
                    settingFragment.setListener(new QuestionDialogFragment.QuestionDialogListener() {
                        @Override
                        public void onFinishDialog(int answerCode) {
                            // Only the positive button starts the request; a negative answer or
                            // dismissal does nothing.
                            if (answerCode == DialogInterface.BUTTON_POSITIVE) {
                                CallWebService();
                            }
                        }
                    });
                    settingFragment.show(ft, "fragment_question_dialog");
                }
            }
        });
    }

    public void ChangeLanguage() {
        // May be called from outside before onCreateView; without an inflated view there is
        // nothing to relabel.
        if (mView == null) {
            return;
        }

        TextView topTV = (TextView) mView.findViewById(R.id.toolbartext);
        topTV.setText(utility.GetLanguageText("20202"));
        TextView tvDesc = (TextView) mView.findViewById(R.id.tvDesc);
        tvDesc.setText(utility.GetLanguageText("20206"));
        TextView tvTC = (TextView) mView.findViewById(R.id.tvConfirm);
        tvTC.setText(utility.GetLanguageText("20203"));

        Button btnConfirm = (Button) mView.findViewById(R.id.btnDelete);
        btnConfirm.setText(utility.GetLanguageText("20204"));

    }

    // endregion

    // region -= Web Service =-

    private void CallWebService() {
        // Settings are reloaded before the busy check, so even an ignored call reloads them.
        utility.LoadSystemSetting();
        ArrayList<String> args = new ArrayList<String>();

        if (isProcessing) {
            return; // one process at one time
        }
        isProcessing = true;

        // Arguments are positional: member code first, then app version.
        args.add(oVar.getMemberCode());
        args.add(utility.getAppVersion());

        WebRequest webreq = new WebRequest(utility.getWebServiceURL(), "CancelMember", args, mContext);
        webreq.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String groupName) {
                // handle message and update UI

                CkXml xml = new CkXml();
                // An empty result is treated as a failed call and shows message 00012; anything
                // else is parsed as XML.
                if (!result.equals("")) {
                    xml.LoadXml(result);
                    LoadData(xml);
                } else {
                    AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog(getActivity(), alertDialog);
                }
                isProcessing = false;
            }
        });

        webreq.execute();
    }

    private void LoadData(CkXml CKXml) {
        oVar.getMember();
        CkXml xRoot = CKXml.FirstChild();
        Log.i(TAG, xRoot.getXml());
        // Expects the first child of the document to contain a Code element; "0" means the account
        // was cancelled.
        String code = xRoot.FindChild("Code").content();

        if (code.equals("0")) {
            // Logout runs before navigation; MainActivity is sent to tab 5 and the home fragment,
            // while MemberActivity is closed via Quit.
            utility.Logout(mContext);

            if (fParent instanceof MainActivity) {
                ((MainActivity) fParent).TabSelected(5);
                ((MainActivity) fParent).updateFragment("FRAGMENT_HOME");
            }
            if (fParent instanceof MemberActivity) {
                ((MemberActivity) fParent).Quit();
            }

        } else {

            // Every non-zero code shows the same generic text 00012 rather than a code-specific
            // message.
            String mErrorMessage = utility.GetLanguageText("00012");
            AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), mErrorMessage, 0);
            Utility.ShowDialog(getActivity(), alertDialog);
        }
    }
    // endregion

    // region -= Public Method =-

    public void Update() {
        // mView is null until onCreateView, so early external calls return without touching views.
        if (oVar == null || mView == null) {
            return;
        }

        ChangeLanguage();

        SwitchCompat chkTC = (SwitchCompat) mView.findViewById(R.id.chkTC);
        // Each Update forces the member to re-tick the confirmation switch, which also disables
        // the delete button through the checked-change listener.
        chkTC.setChecked(false);
    }

    // endregion

}
