/*
 * Binds a list of MenuModel objects to RecyclerView cards inflated from menu_card, drawing each
 * card from its model's color, title, duration and playing flag. Taps on a card's two controls go
 * out through two OnCardClickListener callbacks that the owner sets. The play/pause tap first
 * toggles the model's flag, so its listener already sees the new state. The adapter keeps the
 * caller's list reference, so changes to that list or its models show once the owner asks for a
 * redraw.
 */
package com.solrabex.ringtone.kumaoni.mp3.pahariringtone.garhwaliringtone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows each MenuModel as a card in its color, with its title, its duration, a play/pause control
 * and a next control.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    /**
     * Receives the card whose control was tapped.
     */
    public interface OnCardClickListener {
        void onCardClick(MenuModel menuModel);
    }

    private final Context context;
    private final ArrayList<MenuModel> menuModelList;
    /**
     * Both must be set before the first tap, because the click lambdas call them with no null
     * check.
     */
    private OnCardClickListener cardPlayPauseClickListner, cardNextClickListener;

    public MenuAdapter(Context context, ArrayList<MenuModel> menuModelList) {
        this.context = context;
        this.menuModelList = menuModelList;
    }

    public void setCardPlayPauseClickListner(OnCardClickListener cardPlayPauseClickListner) {
        this.cardPlayPauseClickListner = cardPlayPauseClickListner;
    }

    public void setCardNextClickListener(OnCardClickListener cardNextClickListener) {
        this.cardNextClickListener = cardNextClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the card to the list itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.menu_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The adapter position is used directly as the index into the caller's list.
        MenuModel menuModel = menuModelList.get(position);
        holder.itemView.setBackgroundColor(menuModel.getColor());
        holder.title.setText(menuModel.getTitle());
        holder.duration.setText(menuModel.getDuration());
        // The icon is read from the model at bind time, so it changes on screen only when the card
        // is bound again.
        holder.playPause.setImageResource(menuModel.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
        // The tapped card flips first; the listener then clears the other cards and redraws.
        holder.playPause.setOnClickListener(v -> {
            menuModel.setisPlaying(!menuModel.isPlaying());
            cardPlayPauseClickListner.onCardClick(menuModel);
        });
        // The next control passes the model on without touching its playing flag.
        holder.next.setOnClickListener(v -> cardNextClickListener.onCardClick(menuModel));
    }

    @Override
    public int getItemCount() {
        return menuModelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, duration;
        final ImageButton playPause, next;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.idTitle);
            duration = itemView.findViewById(R.id.idDuration);
            playPause = itemView.findViewById(R.id.idPlayPause);
            next = itemView.findViewById(R.id.idNext);
        }
    }
}
