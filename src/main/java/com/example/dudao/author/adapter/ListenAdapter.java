/*
 * Lists audio rows and lets one row at a time play a track streamed from a URL built from that
 * row's voiceurl. A caller-supplied boolean array marks the playing row, and binding reads it to
 * show either that row's pause button and progress area or the play button. Playback state is
 * shared across all rows: one Player, one Timer that posts to a Handler every second, an
 * elapsed-seconds counter, the TextView that the Handler writes into, and hours/minutes/seconds
 * fields that hold the track length. A play click on an unmarked row stops any current track,
 * marks only that row and starts a new Player. A click on the marked row resumes it, and the
 * Handler stops playback once the elapsed time matches the stored length.
 */
package com.example.dudao.author.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.ListenResult;
import com.example.dudao.author.util.Player;
import com.example.dudao.utils.CommonUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ListenAdapter extends SimpleRecAdapter<ListenResult.RowsBean, ListenAdapter.ViewHolder> {


    private List<ListenResult.RowsBean> list;

    /**
     * Holds one flag per row position, and true marks the row whose track is active. It must be
     * set before any play button is clicked, because the click handler indexes it directly.
     */
    private boolean[] hasChecked;
    public ListenAdapter(Context context) {
        super(context);
    }


    /**
     * Keeps the caller's array itself, so flags that the adapter flips show up in the caller's
     * array too.
     */
    public void setHasChecked(boolean[] hasChecked) {
        this.hasChecked = hasChecked;
    }

    /**
     * 改变指定索引的check状态为：若未选中则选中；若选中状态改为未选中
     */
    private void checkedChange(int position) {
        // The position must be below hasChecked.length.
        hasChecked[position] = !hasChecked[position];
    }

    /**
     * 设置所有的check状态为false
     */
    private void checkAllFalse() {
        // Clears every flag. The play path calls this just before checkedChange, which leaves
        // exactly one row flagged.
        for (int i = 0; i < hasChecked.length; i++)
            hasChecked[i] = false;
    }


    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // data is the row list held by SimpleRecAdapter, indexed by the bound position.
        final ListenResult.RowsBean rowsBean = data.get(position);

        holder.dasf_title.setText(rowsBean.getTitle());

        String content = CommonUtil.getString(rowsBean.getCreatedate());
        holder.tvCreateDate.setText(content);

        holder.iv_n_stops.setVisibility(View.GONE);

        // With a null array no visibility is touched, so a recycled holder keeps whatever play or
        // pause state it showed for its previous row.
        if (hasChecked != null) {

            // With fewer than ten flags, a row whose position has no flag shows as not
            // playing.
            if (hasChecked.length < 10) {
                if (position < hasChecked.length && hasChecked[position]) {
                    holder.rl_playing_state.setVisibility(View.VISIBLE);
                    holder.iv_n_pause.setVisibility(View.VISIBLE);
                    holder.iv_n_plays.setVisibility(View.GONE);
                } else {
                    holder.iv_n_pause.setVisibility(View.GONE);
                    holder.iv_n_plays.setVisibility(View.VISIBLE);
                    holder.rl_playing_state.setVisibility(View.GONE);
                }
            } else {
                // On this path the position is not range-checked. For example, with 12 flags and
                // flag 3 true, row 3 shows pause and the progress area, but a row at position 12
                // or above would index past the array.
                if (hasChecked.length > 0 && hasChecked[position]) {
                    holder.rl_playing_state.setVisibility(View.VISIBLE);
                    holder.iv_n_pause.setVisibility(View.VISIBLE);
                    holder.iv_n_plays.setVisibility(View.GONE);
                } else {
                    holder.iv_n_pause.setVisibility(View.GONE);
                    holder.iv_n_plays.setVisibility(View.VISIBLE);
                    holder.rl_playing_state.setVisibility(View.GONE);
                }
            }

        }

        String voiceurl = rowsBean.getVoiceurl();
        // The first character of voiceurl is dropped and the rest is appended to the base. For
        // example, "./x.mp3" becomes base + "/x.mp3". An empty voiceurl makes substring throw.
        final String url = "https://media.example:9090" + voiceurl.substring(1, voiceurl.length());

        // Each bind attaches a fresh listener that writes the track length into this row's
        // dasf_time_fm.
        holder.musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent(holder.dasf_time_fm));
        holder.iv_n_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pause keeps this row's flag set, so the next play click on the same row takes
                // the resume branch instead of restarting the track.
                isPlaying = false;
                holder.iv_n_pause.setVisibility(View.GONE);
                holder.iv_n_plays.setVisibility(View.VISIBLE);
                pausePlay();
            }
        });

        // 开始播放
        holder.iv_n_plays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlaying = true;
                // A flagged row is the one already holding the shared Player, so it resumes; any
                // other row starts a new track.
                if (hasChecked[position]) {
                    holder.iv_n_pause.setVisibility(View.VISIBLE);
                    holder.iv_n_plays.setVisibility(View.GONE);

                    rePlayPlayer();
                } else {
                    // The order matters: the old track and timer are torn down first, then the
                    // flags are moved to this row, and the rebind redraws the old row with play
                    // and this row with pause.
                    stopPlay();
                    checkAllFalse();
                    checkedChange(position);
                    notifyDataSetChanged();
                    // From here on, the Handler's ticks write elapsed time into this row's timer
                    // text.
                    currentText = holder.id_jishiqi;
                    playPlayer(holder.musicProgress, url);
                    if (player != null && player.mediaPlayer != null) {


                        // On completion the Player is released, the timer is cancelled and all
                        // flags are cleared. Only this holder's buttons are swapped, because no
                        // rebind is requested.
                        player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                holder.iv_n_pause.setVisibility(View.GONE);
                                holder.iv_n_plays.setVisibility(View.VISIBLE);
                                player.mediaPlayer.release();
                                player.mTimerTask.cancel();
                                player = null;
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                    countTimes = 0;
                                }
                                checkAllFalse();
                            }
                        });

                        player.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                holder.dasf_time_fm.setText("音频错误");
                                // Returning false reports the error as unhandled, which leads
                                // MediaPlayer to call the completion listener set above.
                                return false;
                            }
                        });


                        // getDuration is in milliseconds. For example, 3,725,000 ms gives 1 hour,
                        // 2 minutes and 5 seconds, shown as "01:02:05". An unknown duration of -1
                        // divides to 0 in every part, and all-zero parts turn off the Handler's
                        // auto-stop.
                        int duration = player.mediaPlayer.getDuration();
                        hours = duration / 1000 / 60 / 60;
                        minutes = duration / 1000 / 60 % 60;
                        seconds = duration / 1000 % 60;
                        String time = "" +
                                (hours < 10 ? "0" + hours : "" + hours) + ":" +
                                (minutes < 10 ? "0" + minutes : "" + minutes) + ":" +
                                (seconds < 10 ? "0" + seconds : "" + seconds);
                        holder.dasf_time_fm.setText(time);
                    }

                }

            }
        });


    }

    protected final int MSG_WHAT = 0x00;
    /**
     * This is the playing row's timer text, which the Handler overwrites on every tick.
     */
    TextView currentText;
    /**
     * Counts elapsed playback in whole seconds. It is reset to 0 by playPlayer, stopPlay and
     * completion, and is set from the seek position when the bar is released.
     */
    private int countTimes;
    /**
     * These three fields hold the track length split into parts. The Handler compares the elapsed
     * time against them, and all zero means no stop target.
     */
    int seconds;
    int hours;
    int minutes;
    private Player player = null;

    /**
     * Cancels the timer first so no further ticks arrive, then releases the Player. Flags are
     * cleared only when a Player existed, and no rebind is requested.
     */
    public void releasePlayer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (player != null) {
            player.mTimerTask.cancel();
            player.mediaPlayer.release();
            player = null;
            checkAllFalse();


        }
    }

    /**
     * countTimes is left as it is, so a later rePlayPlayer continues counting from the pause
     * point. The timer branch dereferences player, so it relies on player being non-null whenever
     * timer is set.
     */
    public void pausePlay() {
        if (timer != null) {
            player.mTimerTask.cancel();
            timer.cancel();
            timer = null;
        }
        if (player != null) {
            player.pause();

        }

    }

    /**
     * Resets the elapsed count and drops the Player so that the next play builds a new one. Flags
     * are left for the caller to clear.
     */
    public void stopPlay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            countTimes = 0;
        }
        if (player != null) {
            player.mTimerTask.cancel();
            player.stop();
            player = null;
        }
    }

    /**
     * Restarts the one-second ticks without resetting countTimes, and rebinds the rows before
     * resuming.
     */
    public void rePlayPlayer() {
        if (player != null) {
            notifyDataSetChanged();
            time();
            player.play();
        }

    }

    /**
     * The counter is zeroed before time() starts ticking, so the first displayed value is
     * "00:00:00".
     */
    private void playPlayer(SeekBar musicProgress, String url) {

        player = new Player(musicProgress);
        player.playUrl(url);
        countTimes = 0;
        time();
    }

    private Timer timer;


    /**
     * At most one Timer runs at a time, and a call while one is active does nothing. The first
     * tick fires at once, then one follows every 1000 ms.
     */
    public void time() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so it only posts a message.
                    // The no-argument Handler handles that message on the looper of the thread
                    // that created the adapter.
                    mHandler.sendEmptyMessage(MSG_WHAT);
                }
            }, 0, 1000);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The elapsed seconds are split into parts before the increment. For example,
            // countTimes 125 gives 0 hours, 2 minutes and 5 seconds, shown as "00:02:05".
            int hours = countTimes / 60 / 60;
            int minutes = countTimes / 60 % 60;
            int seconds = countTimes % 60;

            final String time = "" +
                    (((hours < 10) ? "0" : "") + hours) + ":" +
                    ((minutes < 10 ? "0" : "") + minutes) + ":" +
                    (seconds < 10 ? "0" : "") + seconds;
            // When the shown time equals a nonzero track length, playback stops, the rows' flags
            // are cleared so the row can play again, and the target is zeroed so this fires once.
            currentText.setText(time);

            // 计时到达音频总时长时停止
            if (!(ListenAdapter.this.minutes == 0 && ListenAdapter.this.seconds == 0 && ListenAdapter.this.hours == 0) &&
                    ListenAdapter.this.minutes == minutes &&
                    ListenAdapter.this.seconds == seconds &&
                    ListenAdapter.this.hours == hours) {

                ListenAdapter.this.seconds = 0;
                ListenAdapter.this.minutes = 0;
                ListenAdapter.this.hours = 0;

                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    countTimes = 0;
                }

                if (player != null) {

                    player.stop();
                    player = null;
                    checkAllFalse();
                    notifyDataSetChanged();
                }

            }
            switch (msg.what) {
                case MSG_WHAT:
                    // The counter is incremented after it is shown, so the text trails the count
                    // by one tick. The timer is cancelled here only when countTimes is negative.
                    if (countTimes > -1) {
                        countTimes++;
                    } else {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                    }
                    break;
            }

        }
    };

    /**
     * The view fields are filled by KnifeKit.bind when the holder is constructed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_n_plays)
        ImageView iv_n_plays;
        @BindView(R.id.iv_n_pause)
        ImageView iv_n_pause;
        @BindView(R.id.dasf_title)
        TextView dasf_title;
        @BindView(R.id.dasf_time)
        TextView dasf_time;
        @BindView(R.id.rl_playing_state)
        RelativeLayout rl_playing_state;
        @BindView(R.id.music_progress)
        SeekBar musicProgress;
        @BindView(R.id.id_jishiqi)
        TextView id_jishiqi;
        @BindView(R.id.iv_n_stops)
        ImageView iv_n_stops;
        @BindView(R.id.dasf_time_fm)
        TextView dasf_time_fm;
        @BindView(R.id.tv_create_date)
        TextView tvCreateDate;


        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.author_listen_item;
    }

    /**
     * Set to true by the play click and to false by the pause click.
     */
    public boolean isPlaying = false;

    /**
     * Converts the bar position into a seek offset in milliseconds and applies it only when the
     * user releases the bar.
     */
    private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        //当前进度
        int progress;
        TextView tv_time;

        public SeekBarChangeEvent(TextView tv_time) {
            this.tv_time = tv_time;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (player != null) {
                // The product is computed in int before the division. For example, with max 100,
                // progress 25 and a 200,000 ms track, the offset is 50,000 ms.
                this.progress = progress * player.mediaPlayer.getDuration()
                        / seekBar.getMax();

                // Recomputing the length parts on every change also restores the Handler's stop
                // target after it has been zeroed.
                int duration1 = player.mediaPlayer.getDuration();

                hours = duration1 / 1000 / 60 / 60;
                minutes = duration1 / 1000 / 60 % 60;
                seconds = duration1 / 1000 % 60;
                String time = "" +
                        (hours < 10 ? "0" + hours : "" + hours) + ":" +
                        (minutes < 10 ? "0" + minutes : "" + minutes) + ":" +
                        (seconds < 10 ? "0" + seconds : "" + seconds);
                tv_time.setText(time);

            } else if (player != null) {

                player.mediaPlayer.stop();
                player.stop();
            }
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (player != null) {
                // After the seek the counter follows the new position, so 50,000 ms becomes 50
                // seconds. time() restarts ticks only if the timer was cancelled.
                player.mediaPlayer.seekTo(progress);
                countTimes = progress / 1000;
                time();
            }
        }


    }
}
