/*
 * Inflates item_message for each row and fills its three texts from the message at that position.
 * Holders cache the text views, so binding does no lookups.
 */
package com.ixmelin.xianfan.core.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.entity.MessageRequestCallbackEntity;

import java.util.List;

/**
 * One row per message: its title, content and time.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * The list is kept by reference; after changing it, a notify call is needed for the
     * RecyclerView to redraw.
     */
    private List<MessageRequestCallbackEntity.DataEntity> list;

    public MessageAdapter(List<MessageRequestCallbackEntity.DataEntity> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position ranges over 0..getItemCount()-1.
        MessageRequestCallbackEntity.DataEntity message = list.get(position);
        holder.tvTitle.setText(message.getTitle());
        holder.tvContent.setText(message.getContent());
        holder.tvTime.setText(message.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this count throws.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
