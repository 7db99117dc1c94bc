/*
 * Lists stored message records with their save time and send status. getMsg reads the cursor from
 * dbQuestMessage.getTxList and copies each row's s_gid, s_save_timestamp_upd_edit and send_status
 * into a modelMsg. MsgAdapter then shows each modelMsg in its own lv_msg_list row. The list and
 * adapter are rebuilt on every call, so onClickGo reloads from the database instead of appending.
 */
package com.solverex.epilepsydiary5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MsgListActivity extends AppCompatActivity {
    ListView listView;
    ArrayList<modelMsg> mMsgList;
    MsgAdapter mMsgDataAdapter;
    /**
     * Set from the TxType extra in onCreate. Exactly "download" makes it false; any other value,
     * or no extra at all, leaves it true.
     */
    boolean boolUploadMsg = true;
    /**
     * True only while getMsg is running; it is set back to false at the end.
     */
    boolean boolLoadingInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(2 * 3, 0, 0, 0);
        String usage = getIntent().getStringExtra("TxType");

        if ("download".equals(usage)) {
            boolUploadMsg = false;
        } else {
            boolUploadMsg = true;
        }

        getMsg();
    }

    public void onClickGo(View view) {
        getMsg();
    }

    /**
     * Runs synchronously on the calling thread, so the database read happens on the main thread
     * for both onCreate and onClickGo.
     */
    private void getMsg() {
        boolLoadingInProgress = true;

        String strId, strSaveTs, strSentSt;
        dbQuestMessage dbUpload = new dbQuestMessage(this);

        Cursor cr = dbUpload.getTxList(200, 0, null);

        listView = (ListView) findViewById(R.id.listViewMsg);

        // A new list and adapter replace the old ones, so rows from an earlier load are dropped.
        mMsgList = new ArrayList<>();
        mMsgDataAdapter = new MsgAdapter(this, R.layout.lv_msg_list, mMsgList);

        listView.setAdapter(mMsgDataAdapter);

        if (cr != null) {
            // moveToFirst returns false for an empty cursor, so the loop is skipped and the cursor
            // is still closed below. Otherwise getCount steps visit every row.
            if (cr.moveToFirst()) {
                int intTx = cr.getCount();
                for (int ii = 0; ii < intTx; ii++) {
                    ContentValues vals = new ContentValues();
                    // Copies the whole current row so columns can be read by name. A column
                    // missing from the row makes getAsString return null.
                    DatabaseUtils.cursorRowToContentValues(cr, vals);
                    strId = vals.getAsString("s_gid");
                    strSaveTs = vals.getAsString("s_save_timestamp_upd_edit");
                    strSentSt = vals.getAsString("send_status");

                    modelMsg data = new modelMsg(strId, strSaveTs, strSentSt);

                    // MsgAdapter.add does not trigger ArrayAdapter's own change notification, so
                    // the single notifyDataSetChanged after the loop is what makes the rows
                    // appear.
                    mMsgDataAdapter.add(data);
                    cr.moveToNext();
                }
            }
            cr.close();
            mMsgDataAdapter.notifyDataSetChanged();
        }
        boolLoadingInProgress = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_about) {
            // The About item is consumed here with no further action.
            return true;
        }

        // The action-bar up button behaves like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Wraps the same list it passes to ArrayAdapter, so items added to msgList are the ones
     * getCount and getView see.
     */
    private class MsgAdapter extends ArrayAdapter<modelMsg> {
        private ArrayList<modelMsg> msgList = null;
        Context ctx;
        int layoutResourceId;
        ViewHolder holder = null;


        MsgAdapter(Context ctx, int layoutResourceId, ArrayList<modelMsg> list) {
            super(ctx, layoutResourceId, list);

            this.ctx = ctx;
            this.msgList = list;
            this.layoutResourceId = layoutResourceId;
        }

        @Override
        public void add(modelMsg mdl){
            msgList.add(mdl);
        }

        @Override
        public View getView(final int position, View cnvView, ViewGroup parent) {
            View row = null;
            LayoutInflater inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call without reusing cnvView. Only the save
            // timestamp and sent status are shown; s_gid is not.
            row = inflator.inflate(R.layout.lv_msg_list, null);
            modelMsg mdl = msgList.get(position);

            holder = new ViewHolder();
            holder.txtSaveTime = (TextView) row.findViewById(R.id.textSaveTime);
            holder.txtSaveTime.setText(mdl.getSaveTimeStamp());
            holder.txtSentStatus = (TextView) row.findViewById(R.id.textSentStatus);
            holder.txtSentStatus.setText(mdl.getSentStatus());


            return (row);
        }

        private class ViewHolder {
            TextView txtSaveTime;
            TextView txtSentStatus;
        }
    }
}
