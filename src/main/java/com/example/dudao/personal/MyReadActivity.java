/*
 * Shows the stored user's recordings as a paged list, lets rows be checked and deleted, and plays
 * one recording's audio at a time. initData reads the launch extras, builds a random value and a
 * signature, and sets up the title, the right button and the list; onResume rebuilds the pair and
 * asks the PMyRead presenter for page PAGE. The presenter answers through getReadsSucess,
 * getReadsFail, deleteSuccess and setError. The inner adapter shares readIdlist with the activity:
 * its checkboxes fill the list and the delete dialog sends it. The adapter also owns the single
 * MediaPlayer and Timer that onDestroy releases.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cafe.adriel.androidaudiorecorder.Util;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.model.resultmodel.MyReadsResult;
import com.example.dudao.personal.present.PMyRead;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReadActivity extends XActivity<PMyRead> implements View.OnClickListener {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    private String groupId;
    private String groupName;
    private StateView errorView;
    /**
     * Page size sent with every list request.
     */
    private static final int ROWS = 10;
    /**
     * Page used by the resume load, refresh, retry-free reloads and the reload after a delete; it
     * starts at 1 and is never changed here, while load-more passes its own page number.
     */
    private int PAGE = 1;
    private MyReadsAdapter myReadsAdapter;
    private String userId, sign, random;
    /**
     * These four filters go into every list request; the first three stay empty strings here, and
     * initData replaces type with the launch extra, which is null when the caller left it out.
     */
    private String ebookId = "";//ps:指定书本获取
    private String listId = "";//ps:指定书单获取
    private String isopen = "";//ps:是否开源书籍
    private String type = "";//ps:朗读类型
    /**
     * object and jsonArray are rebuilt on each delete confirmation and hold only that request's
     * body.
     */
    private JSONObject object;
    private JSONArray jsonArray;
    protected String jsonString;
    private String comm;
    /**
     * Holds only the rows of the latest page response, not the rows the adapter has accumulated.
     */
    private List<MyReadsResult.RowsBean> readList;
    //删除模式和编辑模式
    private int mode = 0;

    //列表id集合
    List<String> readIdlist = new ArrayList<>();


    private String readId;

    /**
     * Runs the steps in order: extras, request credentials, then views. The first list request
     * does not start here but in onResume, which runs after this setup.
     */
    @Override
    public void initData(Bundle state) {
        //获取传入的参数
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        type = getIntent().getStringExtra("type");
        // Fixed value passed only with delete requests.
        comm = "0847";
        // The random value is created here and again on every resume, and the sign is built from
        // the user id, the stored key and that random, so random must exist first. Every request
        // from this screen uses the latest pair.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        initView();
        initRecyclerView();
    }


    /**
     * Sets the title and makes the right button a two-step switch on mode; the selection itself is
     * kept in readIdlist by the row checkboxes, whatever the mode.
     */
    private void initView() {
        topTvTitleMiddle.setText("我的朗读");
        topTvRight.setOnClickListener(this);
        topTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.top_tv_right:
                        // The mode 1 test runs before the mode 0 test, so a first tap in mode 0
                        // only changes the label and sets mode to 1. A later tap opens the delete
                        // dialog when readIdlist holds at least one id (for example two checked
                        // rows send both ids), or shows a toast when it is empty. mode returns to
                        // 0 only in getReadsSucess.
                        if (mode == 1) {
                            if (readIdlist.size() > 0) {
                                popDelectReads();
                            } else {
                                ToastUtils.showShort("请选择后再删除!");
                            }

                        }
                        if (mode == 0) {
                            topTvRight.setText("删除");
                            mode = 1;
                        }
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * Builds a new random and sign before every resume-time load, so each list request carries a
     * fresh pair. With no network it only shows a toast, and on the first launch the loading view
     * set in initRecyclerView stays on screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        if (NetworkUtils.isNetworkAvailable(this)) {
            getP().getMyReads(context, PAGE, ROWS, ebookId, listId, isopen, type, sign, random);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }

    }

    private void initRecyclerView() {
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        // The null check keeps one adapter, and with it one shared player, for the activity's
        // lifetime.
        if (myReadsAdapter == null) {
            myReadsAdapter = new MyReadsAdapter(context);
            myReadsAdapter.setRecItemClick(new RecyclerItemCallback<MyReadsResult.RowsBean, MyReadsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyReadsResult.RowsBean model, int tag, MyReadsAdapter.ViewHolder holder) {
                }
            });
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(myReadsAdapter);
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Refresh asks again for page PAGE with the current sign and random; because that
                // page is not above 1, getReadsSucess replaces the adapter data.
                getP().getMyReads(context, PAGE, ROWS, ebookId, listId, isopen, type, sign, random);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more uses the page number supplied by XRecyclerView. getReadsSucess appends
                // the rows for any page above 1, and its setPage call feeds page and total back to
                // the list.
                getP().getMyReads(context, page, ROWS, ebookId, listId, isopen, type, sign, random);
            }
        });

        // Kept in a field because getReadsFail later sets its message and retry button.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until a response calls showContent or showError.
        mXrecyclerLayout.showLoading();
        mXrecyclerLayout.getRecyclerView().useDefLoadMoreView();
    }

    @Override
    public PMyRead newP() {
        return new PMyRead();
    }

    /**
     * Releases the adapter's timer and MediaPlayer before the base teardown, so neither the player
     * nor the per-second ticker is left running after the screen closes.
     */
    @Override
    protected void onDestroy() {
        if (myReadsAdapter != null) {
            myReadsAdapter.releasePlayer();
        }
        super.onDestroy();
    }

    /**
     * The extra keys must match the ones initData reads.
     */
    public static void launch(Activity activity, String groupId, String groupName, String type) {

        Router.newIntent(activity).
                putString("groupId", groupId).
                putString("groupName", groupName).
                putString("type", type).
                to(MyReadActivity.class).
                launch();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_read;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Passes top_ll_parents as the title bar to the immersion bar that the base class prepares,
     * then applies it.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .init();
    }


    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
        }

    }

    /**
     * Asks for confirmation. The right button builds the request body from readIdlist and sends
     * it, and the left button only closes the dialog.
     */
    private void popDelectReads() {
        DialogUtils.showContentDouble(getSupportFragmentManager(), "是否删除?", "取消", "确认", new AbstractCustomDialogFragment.OnRightClickListener() {
            @Override
            public void onRightClick(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
                jsonArray = null;
                jsonArray = new JSONArray();
                // With checked ids a and b the loop yields [{"readId":"a"},{"readId":"b"}]; a
                // JSONException drops only that one entry.
                for (int i = 0; i < readIdlist.size(); i++) {
                    object = new JSONObject();
                    try {
                        object.put("readId", readIdlist.get(i));
                        jsonArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                jsonString = null;
                jsonString = jsonArray.toString();
                // The selection is not cleared here. deleteSuccess clears it, so until success is
                // reported the checked ids stay in readIdlist.
                getP().deleteReads(context, jsonString, comm, sign, random);
            }

        }, new AbstractCustomDialogFragment.OnLeftClickListener() {
            @Override
            public void onLeftClick() {

            }
        });


    }


    /**
     * Handles a list response. It puts the right button back in mode 0, visible and enabled,
     * updates paging, and replaces or extends the adapter data. readIdlist is left alone, so rows
     * whose ids are still selected bind as checked again.
     */
    public void getReadsSucess(MyReadsResult myReadsResult, int page, int total) {
        topTvRight.setText("编辑");
        topTvRight.setTextSize(18);
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setEnabled(true);
        mode = 0;
        readList = myReadsResult.getRows();
        mXrecyclerLayout.getRecyclerView().setPage(page, total);
        mXrecyclerLayout.showContent();
        // Page 1 replaces the rows, as after a refresh or a delete, while page 3 is appended after
        // the rows from pages 1 and 2.
        if (page > 1) {
            myReadsAdapter.addData(myReadsResult.getRows());
        } else {
            myReadsAdapter.setData(myReadsResult.getRows());

        }
    }

    /**
     * Hides and disables the right button and sets mode to 1, then picks a reaction by error type.
     * A null error still hides the button but shows nothing else.
     */
    public void getReadsFail(NetError error) {
        topTvRight.setVisibility(View.GONE);
        topTvRight.setEnabled(false);
        mode = 1;
        if (error != null) {
            String msg = error.getMessage();
            int code = error.getType();
            switch (code) {
                case 0:
                    errorView.setMsg(getString(R.string.tv_not_data));
                    mXrecyclerLayout.showError();
                    break;
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    // The retry reloads page 1 with the sign and random held at tap time, since
                    // the listener reads the fields and not copies.
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getMyReads(context, 1, ROWS, ebookId, listId, isopen, type, sign, random);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
                // Opens LoginActivity and leaves the list and error view as they are.
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    //被挤下线
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }

    }

    /**
     * Clears the selection first, then reloads page PAGE. getReadsSucess then replaces the rows
     * and returns the button to mode 0.
     */
    public void deleteSuccess() {
        readIdlist.clear();
        getP().getMyReads(context, PAGE, ROWS, ebookId, listId, isopen, type, sign, random);
        ToastUtils.showShort("朗读删除成功!");

    }

    /**
     * Shows toasts or dialogs, and on -5 first clears the stored user data. It leaves the list and
     * the right button as they are.
     */
    public void setError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            int code = error.getType();
            switch (code) {
                // Unlike getReadsFail, type 204 here shows only the no-network toast, with no
                // retry view.
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    //被挤下线
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }


    /**
     * Binds MyReadsResult rows into item_my_reads rows and plays audio from a row's sound area.
     * player, playerSecondsElapsed and timer are adapter fields that every row shares, so only one
     * playback exists at a time. The playback callbacks update the holder whose tap started that
     * playback.
     */
    public class MyReadsAdapter extends SimpleRecAdapter<MyReadsResult.RowsBean, MyReadsAdapter.ViewHolder> {

        public MyReadsAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_reads;
        }

        @Override
        public ViewHolder newViewHolder(View view) {
            return new ViewHolder(view);
        }

        /**
         * Created on first play in startPlaying and set back to null only by releasePlayer.
         */
        private MediaPlayer player;
        /**
         * Seconds shown for the current playback; set to 0 when playback is prepared and raised by
         * one per timer tick while playing.
         */
        private int playerSecondsElapsed;
        /**
         * Per-second ticker; replaced by each startTimer and cancelled by stopTimer or
         * releasePlayer.
         */
        private Timer timer;

        /**
         * Nulling both fields makes later isPlaying checks return false and lets a later
         * startPlaying build a new player.
         */
        private void releasePlayer() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (player != null) {
                player.release();
                player = null;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final MyReadsResult.RowsBean model = data.get(position);
            String userimg = CommonUtil.getImgUrl(CommonUtil.getString(model.getUserimg()));
            String ebookimg = CommonUtil.getImgUrl(CommonUtil.getString(model.getEbookimg()));
            String ebookname = CommonUtil.getString(model.getEbookname());
            String ebookauthor = CommonUtil.getString(model.getEbookauthor());
            ILFactory.getLoader().loadNet(holder.avator, userimg, new ILoader.Options(new GlideCircleTransform(context)));
            holder.tvData.setText(CommonUtil.getString(model.getCreatedate()));
            ILFactory.getLoader().loadNet(holder.imgBook, ebookimg, new ILoader.Options(new GlideRoundTransform()));
            holder.tvAssName.setText(ebookauthor);
            holder.tvBookName.setText(ebookname);
            holder.tvBookContent.setText(ebookauthor);
            // The remarks text sits in the time label until playback starts, and onCompletion puts
            // it back.
            holder.tvSoundTime.setText(CommonUtil.getString(model.getRemarks()));

            // The listener keeps this bind's position and model and passes them, with ITEM_CLICK,
            // to the registered item callback.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, model, TagUtils.ITEM_CLICK, holder);

                    }
                }
            });

            // A recycled holder still carries the previous row's listener, and setChecked would
            // fire it and add or remove that row's id; removing it first prevents this.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Checked state and highlight are read from readIdlist, so a selection survives
            // scrolling and view recycling.
            boolean checked = readIdlist.contains(model.getId());
            holder.checkBox.setChecked(checked);
            holder.relDate.setBackgroundColor(CommonUtil.getColor(checked ? R.color.tv_yellow : R.color.white));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only user changes reach here, because the listener is attached after
                    // setChecked. Checking adds the id and highlights the row; unchecking removes
                    // one occurrence of the id and sets the background back to white.
                    if (isChecked) {
                        //复选框被选中时
                        String id = model.getId();
                        readIdlist.add(id);
                        holder.relDate.setBackgroundColor(CommonUtil.getColor(R.color.tv_yellow));


                    } else {
                        //复选框取消时
                        readIdlist.remove(model.getId());
                        holder.relDate.setBackgroundColor(CommonUtil.getColor(R.color.white));
                    }
                }
            });

            holder.relSoung.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**播放逻辑*/
                    String[] fileurl = CommonUtil.cutString(CommonUtil.getString(model.getFileurl()));
                    // Only the first element returned by cutString is appended to the fixed host
                    // prefix.
                    togglePlaying("https://audio.example:9090" + fileurl[0]);
                }

                // The play-or-stop choice is made inside the runnable passed to Util.wait, so the
                // player state is read when that runnable runs. If the shared player is playing it
                // is stopped, whichever row was tapped; otherwise a non-empty url starts playback.
                private void togglePlaying(final String voiceUrl) {
                    Util.wait(100, new Runnable() {
                        @Override
                        public void run() {
                            if (isPlaying()) {
                                stopPlaying();
                            } else {
                                if (!Kits.Empty.check(voiceUrl))
                                    startPlaying(voiceUrl);
                                else {
                                    ToastUtils.showShort(CommonUtil.getString(R.string.voice_null));
                                }
                            }
                        }
                    });

                }

                // MediaPlayer.isPlaying can throw IllegalStateException in some player states, so
                // any exception counts as not playing, as does a null player.
                private boolean isPlaying() {
                    try {
                        return player != null && player.isPlaying();
                    } catch (Exception e) {
                        return false;
                    }
                }

                // The shared player is created once, and its listeners are attached on each start.
                // reset returns it to the idle state, the only state in which setDataSource is
                // accepted, so a used player can be reused. prepareAsync readies the source without
                // blocking, and playback starts once it is ready. Any failure shows the voice_error
                // toast and no timer starts.
                private void startPlaying(String url) {
                    try {
                        if (player == null) {
                            player = new MediaPlayer();
                        }

                        player.reset();
                        // Completion restores this row's labels and stops the timer. The player
                        // stays in its completed state until the next start's reset.
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                holder.tvPlay.setText("点击播放");
                                holder.tvSoundTime.setText(CommonUtil.getString(model.getRemarks()));
                                stopTimer();
                            }
                        });
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                holder.tvPlay.setText("点击暂停");
                                holder.tvSoundTime.setText("00:00:00");
                                // The counter restarts at 0. Because the first timer tick runs
                                // with no delay, the label moves from 00:00:00 to formatSeconds(1)
                                // right away, and after n ticks it shows n seconds.
                                playerSecondsElapsed = 0;
                                startTimer();
                            }
                        });
                        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                ToastUtils.showShort(CommonUtil.getString(R.string.voice_error));
                                // Returning true marks the error as handled, so MediaPlayer does
                                // not also call the completion listener.
                                return true;
                            }
                        });
                        player.setDataSource(url);
                        player.prepareAsync();

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(CommonUtil.getString(R.string.voice_error));
                    }
                }

                // stop then reset leaves the shared player idle and ready for the next
                // setDataSource. Exceptions from a player in another state are ignored, and the
                // timer is stopped either way.
                private void stopPlaying() {
                    if (player != null) {
                        try {
                            player.stop();
                            player.reset();
                            holder.tvPlay.setText("点击播放");
                        } catch (Exception ignored) {
                        }
                    }
                    stopTimer();
                }


                // Any earlier timer is stopped first so two tickers never count at once. The new
                // one runs on its own background thread and ticks every 1000 ms, starting
                // immediately.
                private void startTimer() {
                    stopTimer();

                    timer = new Timer();
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            updateTimer();
                        }
                    }, 0, 1000);
                }

                // cancel stops further ticks and purge drops the cancelled task; nulling the field
                // lets startTimer and releasePlayer see that no timer exists.
                private void stopTimer() {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                }

                // Ticks arrive on the Timer thread, so the label update is posted to the UI
                // thread. A tick while the player is not playing leaves the count unchanged.
                private void updateTimer() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isPlaying()) {
                                playerSecondsElapsed++;
                                holder.tvSoundTime.setText(Util.formatSeconds(playerSecondsElapsed));
                            }
                        }
                    });
                }

            });
        }

        /**
         * Holds one row's views. The constructor binds the annotated fields through KnifeKit, so
         * every id must exist in the row layout.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_data)
            TextView tvData;
            @BindView(R.id.avator)
            ImageView avator;
            @BindView(R.id.img_soung)
            ImageView imgSoung;
            @BindView(R.id.tv_play)
            TextView tvPlay;
            @BindView(R.id.tv_sound_time)
            TextView tvSoundTime;
            @BindView(R.id.tv_ass_name)
            TextView tvAssName;
            @BindView(R.id.img_book)
            ImageView imgBook;
            @BindView(R.id.tv_shop_name)
            TextView tvBookName;
            @BindView(R.id.tv_book_content)
            TextView tvBookContent;
            @BindView(R.id.relativeLayout_soung)
            RelativeLayout relativeLayoutSoung;
            @BindView(R.id.relative_layout)
            LinearLayout relativeLayout;
            @BindView(R.id.layout)
            RelativeLayout layout;
            @BindView(R.id.checkbox)
            CheckBox checkBox;
            @BindView(R.id.rel_date)
            RelativeLayout relDate;
            @BindView(R.id.rel_soung)
            RelativeLayout relSoung;

            public ViewHolder(View itemView) {
                super(itemView);
                KnifeKit.bind(this, itemView);
            }
        }
    }
}
