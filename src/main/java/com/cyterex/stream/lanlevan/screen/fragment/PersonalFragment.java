/*
 * Shows the user's saved playlists from a local SQLite database and lets them sign in with a
 * Google account to sync YouTube playlists. A sync tap opens the account picker; onActivityResult
 * stores the chosen account name and runs LoadAuthYoutube, which fetches an OAuth token on a
 * background thread. A non-empty token opens PlayListSynFragment, whose refresh callback reloads
 * the list from the database. Recoverable auth errors go through handleException to a Play
 * services dialog or consent screen, whose OK result re-enters onActivityResult and retries with
 * the stored email. The database helper is opened in onCreate and closed in onDestroy.
 */
package com.cyterex.stream.lanlevan.screen.fragment;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.cyterex.stream.lanlevan.basefragment.AbsMainFragment;
import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.playlist.PlayList;
import com.cyterex.stream.lanlevan.screen.adapter.SyncListAdapter;
import com.cyterex.uilib.widget.OverScrollDecoratorHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class PersonalFragment extends AbsMainFragment {

    /**
     * Request codes tell onActivityResult which launched activity is returning; the two recovery
     * codes share one handling path there.
     */
    static final int REQUEST_CODE_PICK_ACCOUNT = 1000;

    static final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 1001;

    static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;

    @Bind(R.id.toolbar)
    protected Toolbar toolbar;

    @Bind(R.id.rv_play_queue_list)
    protected RecyclerView queueView;

    @Bind(R.id.rv_sync_list)
    protected RecyclerView syncView;

    private ProgressDialog progressDialog;

    private String mEmail; // Received from newChooseAccountIntent(); passed to getToken()

    /**
     * OAuth2 scope passed to GoogleAuthUtil.getToken, asking for access to the account's YouTube
     * data.
     */
    private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/youtube";

    private SyncListAdapter adapter;

    /**
     * Opened in onCreate and closed in onDestroy; every list reload reads all playlists through
     * it.
     */
    private DataHelper dbHelper;

    /**
     * Assigned only when PlayListSynFragment asks for a refresh.
     */
    private ArrayList<PlayList> syncPlaylist;

    private ArrayList<PlayList> favoritePlaylist;

    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_personal);
        ButterKnife.bind(this, getView());
        toolbar.setTitle(getString(R.string.tab_my_video));

        // Opens the database file db.sqlite; the adapter starts with every playlist currently
        // stored there.
        dbHelper = new DataHelper(getContext(), "db.sqlite");
        favoritePlaylist = new ArrayList<>();

        adapter = new SyncListAdapter(getContext());
        adapter.setList(dbHelper.getAllPlayList());
        // Any sync tap starts the sign-in flow by showing the account picker.
        adapter.setOnSynItemListener(new SyncListAdapter.OnSynItemListener() {
            @Override
            public void onClickSyn(String token) {
                pickUserAccount();
            }
        });
        adapter.setFirstOnly(false);
        adapter.enableAnim(false);
        syncView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(syncView, 0);
        syncView.setAdapter(adapter);
        syncView.setHasFixedSize(true);
        syncView.setNestedScrollingEnabled(false);

        initToolbarMenu(toolbar);

        // Tapping a playlist opens UserPlayListFragment for the playlist at that position; tapping
        // the header opens FavoriteFragment.
        adapter.setOnClickItemListener(new SyncListAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(ArrayList<PlayList> list, int item) {
                start(UserPlayListFragment.newInstance(list.get(item)));
            }
        });
        adapter.setHeaderListener(new SyncListAdapter.OnHeaderClickListener() {
            @Override
            public void onClickItem() {
                start(FavoriteFragment.newInstance());
            }
        });

    }

    /**
     * Shows the picker limited to Google accounts, with alwaysPromptForAccount false and the other
     * options null; the choice comes back to onActivityResult under REQUEST_CODE_PICK_ACCOUNT.
     */
    private void pickUserAccount() {
        String[] accountTypes = new String[]{"com.google"};
        Intent intent = AccountPicker.newChooseAccountIntent(null, null, accountTypes,
                false, null, null, null, null);
        startActivityForResult(intent, REQUEST_CODE_PICK_ACCOUNT);
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 final Intent data) {
        // For the picker: on OK, read the account name from the result Intent, keep it in mEmail
        // for later retries and start the token fetch; on cancel, tell the user an account is
        // needed. Both cases then still reach super below.
        if (requestCode == REQUEST_CODE_PICK_ACCOUNT) {
            if (resultCode == Activity.RESULT_OK) {
                mEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                getTask(mEmail, SCOPE);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "You must pick an account", Toast.LENGTH_SHORT).show();
            }
        } else if ((requestCode == REQUEST_CODE_RECOVER_FROM_AUTH_ERROR ||
                requestCode == REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR)
                && resultCode == Activity.RESULT_OK) {
            // After a recovery screen returns OK the fetch is retried, and returning here skips
            // super for that case; recovery results other than OK fall through to super.
            handleAuthorizeResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * This method is a hook for background threads and async tasks that need to
     * provide the user a response UI when an exception occurs.
     */
    public void handleException(final Exception e) {
        // Because this call comes from the AsyncTask, we must ensure that the following
        // code instead executes on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Exceptions of any other type are ignored here.
                if (e instanceof GooglePlayServicesAvailabilityException) {
                    // The Google Play services APK is old, disabled, or not present.
                    // Show a dialog created by Google Play services that allows
                    // the user to update the APK
                    int statusCode = ((GooglePlayServicesAvailabilityException) e)
                            .getConnectionStatusCode();
                    // The dialog's outcome returns to onActivityResult under
                    // REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR.
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode,
                            getActivity(),
                            REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
                    dialog.show();
                } else if (e instanceof UserRecoverableAuthException) {
                    // Unable to authenticate, such as when the user has not yet granted
                    // the app access to the account, but the user can fix this.
                    // Forward the user to an activity in Google Play services.
                    Intent intent = ((UserRecoverableAuthException) e).getIntent();
                    // The consent screen reports under the same recovery code, so an OK result
                    // leads to handleAuthorizeResult and a new token fetch.
                    startActivityForResult(intent,
                            REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
                }
            }
        });
    }

    /**
     * Reached from onActivityResult with a recovery code. A null result Intent shows the unknown
     * error; OK reruns getTask with the account kept in mEmail; cancel shows the reject message,
     * and any other code the unknown error.
     */
    private void handleAuthorizeResult(int resultCode, Intent data) {
        if (data == null) {

            Toast.makeText(getActivity(), getString(R.string.youtube_error_unknown), Toast.LENGTH_SHORT).show();
            return;
        }
        if (resultCode == Activity.RESULT_OK) {

            getTask(mEmail, SCOPE);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(getActivity(), getString(R.string.youtube_error_reject), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.youtube_error_unknown), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new task on every call, because an AsyncTask instance can execute only once.
     */
    private void getTask(String email, String scope) {
        new LoadAuthYoutube(email, scope).execute();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads every stored playlist from the database into the adapter and redraws the list.
     */
    public void update() {
        adapter.setList(dbHelper.getAllPlayList());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        // Closes the helper opened in onCreate before the base class tears down.
        dbHelper.close();
        super.onDestroy();
    }

    /**
     * Fetches an OAuth token for one account and scope off the UI thread, then, back on the UI
     * thread, opens the sync screen if a token came back.
     */
    private class LoadAuthYoutube extends AsyncTask<Void, Void, String> {
        private static final String TAG = "TokenInfoTask";
        /**
         * Set once at construction, so the task keeps the account it started with; this mEmail
         * shadows the fragment's field of the same name.
         */
        protected String mScope;
        protected String mEmail;

        LoadAuthYoutube(String email, String scope) {

            this.mScope = scope;
            this.mEmail = email;

        }

        @Override
        protected String doInBackground(Void... params) {
            String token = null;
            try {
                token = fetchTokenFromServer();
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return null;
            }
            return token;
        }

        @Override
        protected void onPostExecute(String token) {

            // Null and empty both mean no token, so nothing happens; for example a
            // UserRecoverableAuthException yields "" here while the consent screen is shown, and
            // the retry after approval runs as a new task.
            if (!(token == null || token.isEmpty())) {

                PlayListSynFragment playListSynFragment = PlayListSynFragment.newInstance(token);
                // Each refresh from the sync screen rereads all playlists from the database into
                // the adapter, with animation off, and redraws.
                playListSynFragment.setRefreshData(new PlayListSynFragment.RefreshData() {
                    @Override
                    public void refreshData() {
                        syncPlaylist = dbHelper.getAllPlayList();
                        adapter.setList(syncPlaylist);
                        adapter.enableAnim(false);
                        adapter.notifyDataSetChanged();
                    }
                });
                start(playListSynFragment);
            }
        }

        /**
         * GoogleAuthUtil.getToken blocks on the network, which is why this runs from
         * doInBackground. A UserRecoverableAuthException goes to handleException for the user to
         * resolve; every other exception, IOException included, is caught here, and all failures
         * return an empty string.
         */
        private String fetchTokenFromServer() throws IOException, JSONException {
            try {
                return GoogleAuthUtil.getToken(_mActivity, mEmail, mScope);
            } catch (UserRecoverableAuthException userRecoverableException) {
                handleException(userRecoverableException);
            } catch (GoogleAuthException fatalException) {
            } catch (Exception e) {
            }
            return "";
        }
    }
}
