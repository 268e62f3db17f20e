/*
 * Backs a chat list with Message objects, one row each, and inflates every row from the single
 * layout given to the constructor. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag, so the findViewById lookups happen once per inflated row. It then hands the holder
 * to the row's Message, which decides what the row shows.
 */
package com.zenvotia.dichegou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.Message;
import com.zenvotia.dichegou.view.CircleImageView;

import java.util.List;

/**
 * 聊天界面适配器: each row is filled by its Message.
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    /**
     * The row layout. It must contain every id looked up in getView, or the matching holder field
     * is null.
     */
    private int resourceId;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A recycled row still carries the holder from when it was inflated, and still shows its
        // previous message until showMessage sets the views again.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.systemMessage = view.findViewById(R.id.systemMessage);
            viewHolder.leftPanel = view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = view.findViewById(R.id.rightPanel);
            viewHolder.leftAvatar = view.findViewById(R.id.leftAvatar);
            viewHolder.rightAvatar = view.findViewById(R.id.rightAvatar);
            viewHolder.sender = view.findViewById(R.id.sender);
            viewHolder.leftMessage = view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = view.findViewById(R.id.rightMessage);
            viewHolder.sending = view.findViewById(R.id.sending);
            viewHolder.error = view.findViewById(R.id.sendError);
            viewHolder.rightDesc = view.findViewById(R.id.rightDesc);
            view.setTag(viewHolder);
        }
        // Rows are reused across messages of different kinds, so whatever one kind shows or hides
        // must be set back by the others, or a row keeps the last message's look.
        getItem(position).showMessage(viewHolder, getContext());
        return view;
    }

    /**
     * The views of one row; Message and its kinds fill them.
     */
    public class ViewHolder {
        public TextView systemMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public CircleImageView leftAvatar;
        public CircleImageView rightAvatar;
        public TextView sender;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public ProgressBar sending;
        public View error;
        public TextView rightDesc;
        /** The message the row was last bound to. */
        public Message message;
    }
}
