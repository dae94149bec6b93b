/*
 * Screen that submits the player's last score to a score server and pages through the ranking.
 * Submit and the paging buttons disable all buttons, show progress, build form pairs with
 * ScoreItem or QueryItem, and post them on a worker thread. postRequest reports back through
 * handler on the main thread, and the returned JSON is rendered into five fixed rows. lastOffset
 * and count from the last successful response drive the Previous and Next offsets.
 */
package com.melverio.basketball.score;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melverio.basketball.AdController;
import com.melverio.basketball.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineScoreActivity extends Activity {
  /**
   * Can be overridden with the system property score.url; otherwise the default address is used.
   */
  private static String URL = System.getProperty("score.url", "http://score-server.example/score");
  /**
   * Milliseconds, applied to both the connect timeout and the socket read timeout.
   */
  private static final int TIMEOUT = 15000;

  private static final int DEFUALT_COUNT = 5;
  
  /**
   * Both fields change only when a response with code OK arrives. Because count starts at 5, Next
   * works before any query has run and asks for offset 5.
   */
  private int lastOffset = 0;
  private int count = DEFUALT_COUNT;

  /**
   * showExclusiveView makes one of these panels visible and hides the others.
   */
  private static int[] EXCLUSIVE_VIEWS =
      new int[] {R.id.submit_layout, R.id.score_layout};

  private static int[] BUTTONS =
      new int[] {R.id.top, R.id.previous, R.id.next, R.id.submit};

  /**
   * Rank, name and score view ids for each displayed row; five rows cap how many results are
   * shown.
   */
  private static int[][] SCORE_LIST = {
      { R.id.rank1, R.id.name1, R.id.score1 },
      { R.id.rank2, R.id.name2, R.id.score2 },
      { R.id.rank3, R.id.name3, R.id.score3 },
      { R.id.rank4, R.id.name4, R.id.score4 },
      { R.id.rank5, R.id.name5, R.id.score5 } };

  /**
   * The window feature is requested before super.onCreate and setContentView, as Android requires.
   * Fonts are applied after the layout is set, so its TextViews are found in the decor view.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
	  ScoreUtil.initGameStyle(this);
	  requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.score);
    showExclusiveView(R.id.submit_layout);
    initBackground();
    FontManager.setFont(this);
    initSubmitButton();
    initTopButton();
    initPreviousButton();
    initNextButton();
    initEditText();
    AdController.initAdArea(this, false);
  }

  private void initEditText() {
    EditText edit = (EditText)findViewById(R.id.name);
    edit.setText(Storage.getName(this));
  }

  private void initSubmitButton() {
    final View submitButton = findViewById(R.id.submit);
    submitButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        onClickSubmit();
      }
    });
  }

  private void initTopButton() {
    final View topButton = findViewById(R.id.top);
    topButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        query(topButton, 0, DEFUALT_COUNT);
      }
    });
  }

  private void initPreviousButton() {
    final View previousButton = findViewById(R.id.previous);
    previousButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Steps back one page and clamps at the start, e.g. lastOffset 3 gives -2, which becomes
        // 0.
        int offset = lastOffset - DEFUALT_COUNT;
        if (offset < 0)
          offset = 0;
        query(previousButton, offset, DEFUALT_COUNT);
      }
    });
  }

  private void initNextButton() {
    final View nextButton = findViewById(R.id.next);
    nextButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // A page with fewer than five results was the last one, so Next does nothing. Otherwise,
        // e.g. lastOffset 10 asks for offset 15.
        if (OnlineScoreActivity.this.count >= DEFUALT_COUNT) {
          int offset = lastOffset + DEFUALT_COUNT;
          query(nextButton, offset, DEFUALT_COUNT);
        }
      }
    });
  }

  /**
   * An empty name becomes the anonymous string resource, and that name is saved for the next visit
   * before the score is sent.
   */
  private void onClickSubmit() {
    enableAllButtons(false);
    showProgress(true);
    String name = getEditContent(R.id.name);
    if (ScoreUtil.isEmpty(name))
      name = getString(R.string.anonymous);

    Storage.saveName(this, name);

    ScoreItem item = new ScoreItem(this);
    item.score = Storage.getLastScore(this);
    item.name = name;
    List<NameValuePair> nameValuePairs = item.toNameValuePairs();

    postRequestAsync(nameValuePairs, true);
  }

  private void enableAllButtons(boolean enabled) {
    for (int i = 0; i < BUTTONS.length; i++)
      findViewById(BUTTONS[i]).setEnabled(enabled);
  }


  /**
   * Network work runs on a new thread each time; results return only through handler, never by
   * touching views from this thread.
   */
  private void postRequestAsync(final List<NameValuePair> nameValuePairs,
      final boolean isSubmit) {
    new Thread() {
      @Override
      public void run() {
        postRequest(nameValuePairs, isSubmit);
      }
    }.start();
  }

  /**
   * Only HTTP 200 leads to POST_REQUSET_OK. Any other status, or an exception, falls through to
   * POST_REQUEST_FAILED.
   */
  private void postRequest(List<NameValuePair> nameValuePairs, boolean isSubmit) {
    try {
      BasicHttpParams params = new BasicHttpParams();
      HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
      HttpConnectionParams.setSoTimeout(params, TIMEOUT);
      HttpClient client = new DefaultHttpClient(params);
      HttpPost httpPost = new HttpPost(URL);
      httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
      HttpResponse response = client.execute(httpPost);
      int statusCode = response.getStatusLine().getStatusCode();
      if (statusCode == HttpStatus.SC_OK) {
        // The submitted flag is set before the body is read, so it stays set even if reading the
        // body then fails.
        if (isSubmit) 
          Storage.saveSubmitted(this, true);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream inputStream = response.getEntity().getContent();
        byte[] buffer = new byte[1024];
        int count = 0;
        while ((count = inputStream.read(buffer)) > 0) {
          baos.write(buffer, 0, count);
        }
        inputStream.close();
        client.getConnectionManager().shutdown();
        String content = baos.toString("UTF-8");
        Message msg = Message.obtain();
        // Layout resource ids double as message codes in handler.
        msg.what = R.id.POST_REQUSET_OK;
        msg.obj = content;
        handler.sendMessage(msg);
        return;
      }
    } catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    handler.sendEmptyMessage(R.id.POST_REQUEST_FAILED);
  }

  private void showProgress(boolean show) {
    ScoreUtil.showView(this, R.id.network_progress, show);
  }

  /**
   * Bound to the main thread when the activity is constructed, so each case may update views. A
   * submit response is rendered by showQueryResult too, so the server is expected to reply with
   * the same JSON shape.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(android.os.Message msg) {
      switch (msg.what) {
        case R.id.POST_REQUEST_FAILED:
          showProgress(false);
          enableAllButtons(true);
          Toast.makeText(OnlineScoreActivity.this, R.string.score_error,
              Toast.LENGTH_LONG).show();
          break;
        case R.id.POST_REQUSET_OK:
          showProgress(false);
          String content = (String)msg.obj;
          showQueryResult(content);
          enableAllButtons(true);
          break;
        // Sent from showQueryResult after progress was already hidden, so this case only shows the
        // toast.
        case R.id.QUERY_FAILED:
          Toast.makeText(OnlineScoreActivity.this, R.string.query_failed,
              Toast.LENGTH_LONG).show();
          break;
      }
    }
  };

  private void query(View queryButton, int offset, int count) {
    enableAllButtons(false);
    showProgress(true);
    QueryItem item = new QueryItem(this);
    item.offset = offset;
    item.count = count;
    postRequestAsync(item.toNameValuePairs(), false);
  }

  /**
   * Hides all five rows first, so rows left over from a longer earlier page disappear. Ranks count
   * from the response's offset: offset 5, item 0 is rank 6. Codes other than OK and QUERY_FAILED
   * leave the rows hidden without any message.
   */
  private void showQueryResult(String content) {
    showExclusiveView(R.id.score_layout);
    for (int i = 0; i < SCORE_LIST.length; i++) {
      int[] scoreViews = SCORE_LIST[i];
      for (int view : scoreViews) {
        ScoreUtil.showView(this, view, false);
      }
    }

    try {
      JSONObject jsonObject = new JSONObject(content);
      int code = jsonObject.getInt("code");
      if (code == Code.QUERY_FAILED) {
        handler.sendEmptyMessage(R.id.QUERY_FAILED);
      } else if (code == Code.OK) {
        lastOffset = jsonObject.getInt("offset");
        count = jsonObject.getInt("count");
        JSONArray results = (JSONArray)jsonObject.get("result");
        for (int i = 0; i < results.length() && i < SCORE_LIST.length; i++) {
          JSONObject resultItem = (JSONObject)results.get(i);
          int rank = lastOffset + 1 + i;
          int score = resultItem.getInt("score");
          String name = resultItem.getString("name");

          int[] scoreViews = SCORE_LIST[i];
          setText(scoreViews[0], getString(R.string.rank_text, rank));
          setText(scoreViews[1], name);
          setText(scoreViews[2], String.valueOf(score));
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      handler.sendEmptyMessage(R.id.QUERY_FAILED);
    }
  }

  /**
   * Rows are hidden before each render, so setting text also makes the view visible again.
   */
  private void setText(int textViewId, String value) {
    TextView view = (TextView)findViewById(textViewId);
    view.setVisibility(View.VISIBLE);
    view.setText(value);
  }
 
  /**
   * Diagonal gradient from the top-left to the bottom-right across the container.
   */
  private void initBackground() {
    GradientDrawable drawable =
        new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {
            0xff00eaf3, 0xff000000 });
    findViewById(R.id.container).setBackgroundDrawable(drawable);
  }

  /**
   * The requested panel is shown even if it is not listed in EXCLUSIVE_VIEWS; only listed panels
   * get hidden.
   */
  private void showExclusiveView(int viewId) {
    findViewById(viewId).setVisibility(View.VISIBLE);
    for (int i = 0; i < EXCLUSIVE_VIEWS.length; i++) {
      if (viewId != EXCLUSIVE_VIEWS[i])
        findViewById(EXCLUSIVE_VIEWS[i]).setVisibility(View.GONE);
    }
  } 

  private String getEditContent(int viewId) {
    EditText edit = (EditText)findViewById(viewId);
    return edit.getEditableText().toString();
  }
}
