/*
 * Shows a list of playlists that the user can tick or untick, each tap being written straight to a
 * DataHelper. Callers chain create(), then the setters, then show(). onCreate copies the current
 * list and helper into a PickPlaylistAdapter, so both must be set before show(). onStart fills in
 * the thumbnail, title and detail. The adapter flips each PlayList's selected flag in place, and
 * closing the dialog passes that same list to the OnCloseListener. Because the builder setters go
 * through the static instance, only the dialog from the latest create() should be configured.
 */
package com.cyterex.stream.lanlevan.screen.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlevan.youtubestream.R;
import com.cyterex.stream.lanlevan.basefragment.AbsRecyclerViewAdapter;
import com.cyterex.stream.lanlevan.basefragment.RecyclerViewHolder;
import com.cyterex.stream.lanlevan.datamodel.DataHelper;
import com.cyterex.stream.lanlevan.datamodel.playlist.PlayList;
import com.cyterex.stream.lanlevan.screen.view.DivideItemDecoration;
import com.cyterex.stream.lanlevan.util.Developer;
import com.cyterex.uilib.view.ForegroundImageView;
import com.cyterex.uilib.widget.OverScrollDecoratorHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PickPlaylistDialog extends AppCompatDialog implements View.OnClickListener {

    private RecyclerView listMenu;
    private View contentView;
    private ForegroundImageView closeDialog;

    private PickPlaylistAdapter adapter;
    private ArrayList<PlayList> list;
    private DataHelper helper;



    private String thumbUrl;

    private ImageView dialogThumb;

    private TextView dialogTitle;

    private TextView dialogDetail;

    private String builderTitle;
    private String builderDetail;

    /**
     * The instance the last create() made. The builder-style setters below write to it rather
     * than to "this".
     */
    private static PickPlaylistDialog instance = null;

    private OnCloseListener listener;

    public PickPlaylistDialog(Context context) {
        super(context);
    }

    public PickPlaylistDialog(Context context, int theme) {
        super(context, theme);

    }

    protected PickPlaylistDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing these two flags lets the dialog window take focus and work with the input
        // method.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);

        contentView = View.inflate(getContext(), R.layout.view_dialog_playlist, null);
        setContentView(contentView);
        adapter = new PickPlaylistAdapter(getContext());
        adapter.enableAnim(false);
        // The adapter keeps this reference. Calling setPlayLists after the dialog is created
        // changes only the dialog's field, not the rows shown.
        adapter.setListTitle(list);
        adapter.setHelper(helper);
        dialogThumb = contentView.findViewById(R.id.builder_dialog_thumb);
        dialogTitle = contentView.findViewById(R.id.dialog_builder_title);
        dialogDetail = contentView.findViewById(R.id.dialog_builder_detail);
        closeDialog = contentView.findViewById(R.id.close_dialog_builder);
        listMenu = contentView.findViewById(R.id.rv_dialog_menu);
        listMenu.addItemDecoration(new DivideItemDecoration(getContext(), null, false, true));

        // All four views report to onClick, but only close_dialog_builder has a case there, so
        // taps on the other three change nothing.
        dialogThumb.setOnClickListener(this);
        dialogDetail.setOnClickListener(this);
        dialogTitle.setOnClickListener(this);
        closeDialog.setOnClickListener(this);

        listMenu.setAdapter(adapter);
        // A grid with a span count of 1 lays the rows out as a single column.
        listMenu.setLayoutManager(new GridLayoutManager(getContext(), 1));
        OverScrollDecoratorHelper.setUpOverScroll(listMenu, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_dialog_builder:
                // The dialog is dismissed before the listener runs. The listener gets the same
                // list the rows edited, so each item's selected flag reflects the user's final
                // choice.
                dismiss();
                if (listener!=null){
                    listener.onClose(list);
                }
        }
    }

    /**
     * Each call makes a new dialog on the given context, so its onCreate reads the lists set now.
     */
    public static PickPlaylistDialog create(Context context) {

        // This overwrites the static instance. After a second create(), load, setTitle or
        // setTitleDetail called on an older dialog configure the new one instead.
        instance = new PickPlaylistDialog(context);
        return  instance;

    }

    public PickPlaylistDialog load(String thumbUrl) {
        instance.setThumbUrl(thumbUrl);
        return  instance;
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence). The text then goes
     * to the dialog_builder_title view in onStart, not to the window title.
     */
    public PickPlaylistDialog setTitle(String title) {
        instance.setBuilderTitle(title);
        return  instance;
    }
    public PickPlaylistDialog setTitleDetail(String detail) {
        instance.setBuilderDetail(detail);
        return  instance;
    }




    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a re-shown dialog re-applies these values. A null field leaves
        // the layout's own content. The avatar drawable stands in while loading and on failure,
        // and the image is resized to 60 by 60 pixels.
        if(thumbUrl != null) {
            Picasso.with(getContext()).load(thumbUrl).
                    placeholder(R.drawable.youtube_avatar)
                    .error(R.drawable.youtube_avatar)
                    .resize(60, 60)
                    .into(dialogThumb);
        }

        if(builderTitle != null) dialogTitle.setText(builderTitle);
        if(builderDetail != null) dialogDetail.setText(builderDetail);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setBuilderTitle(String builderTitle) {
        this.builderTitle = builderTitle;
    }

    public void setBuilderDetail(String builderDetail) {
        this.builderDetail = builderDetail;
    }

    /**
     * Stores on this but returns instance. Both are the same object when called on the dialog
     * create() returned, which keeps the chain intact.
     */
    public PickPlaylistDialog setPlayLists(ArrayList<PlayList> list) {
        this.list = list;
        return instance;
    }

    public PickPlaylistDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return instance;
    }

    /**
     * ButterKnife.bind fills title and check through the matching ViewBinder.
     */
    public class ViewHolder extends RecyclerViewHolder {
        @Bind(R.id.dialog_sync_playlist_title)
        protected TextView title;
        @Bind(R.id.dialog_sync_playlist_check)
        protected ImageView check;

        public ViewHolder(View itemView) {
            super    (itemView);
            ButterKnife.bind(this, itemView);
        }

        public TextView getTitle() {
            return title;
        }

        public ImageView getCheck() {
            return check;
        }
    }

    public class PickPlaylistAdapter extends AbsRecyclerViewAdapter {

        private ArrayList<PlayList> listTitle;

        private DataHelper helper;

        public PickPlaylistAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final ViewHolder hold = (ViewHolder)holder;
            // position indexes listTitle directly. The check mark is visible exactly when the item
            // is selected.
            final PlayList bean = listTitle.get(position);
            hold.getTitle().setText(bean.getTitle());
            hold.getCheck().setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
            // The listener is replaced on each bind, so a recycled row acts on its current bean.
            // Each tap changes the flag, the check mark and the helper's store together. For
            // example, tapping an unselected item sets it selected, shows the check and calls
            // addYoutubePlaylist, and a second tap reverses all three.
            hold.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!bean.isSelected()){
                        bean.setSelected(true);
                        hold.getCheck().setVisibility(View.VISIBLE);
                        helper.addYoutubePlaylist(bean);
                        Developer.debugMsg("Pick","add");
                    } else {
                        bean.setSelected(false);
                        hold.getCheck().setVisibility(View.GONE);
                        helper.removeYoutubePlaylist(bean);
                        Developer.debugMsg("Pick","remove");
                    }
                }
            });
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed for layout params only, with attach false, because RecyclerView
            // adds the row itself.
            View rv = LayoutInflater.from(getContext()).inflate(R.layout.item_sync_playlist, parent, false);
            return new ViewHolder(rv);
        }

        @Override
        public int getItemCount() {
            // listTitle must be non-null by the time the list is laid out.
            return listTitle.size();
        }

        public void setListTitle(ArrayList<PlayList> listTitle) {
            this.listTitle = listTitle;
        }

        public void setHelper(DataHelper helper) {
            this.helper = helper;
        }
    }

    public interface OnCloseListener{
        void onClose(ArrayList<PlayList> playlist);
    }

    /**
     * Must be called before show(), because onCreate hands this helper to the adapter, and every
     * row tap calls it.
     */
    public PickPlaylistDialog setHelper(DataHelper helper) {
        this.helper = helper;
        return  instance;
    }
}
