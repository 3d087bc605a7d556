/*
 * Shows a swipeable panel of study cards loaded from the server. onCreateView inflates the layout,
 * hides the next button, sets the title, wires the back button, and starts an asynchronous request
 * for the current page. When a response with data arrives, its list is stored in dataBeen and
 * initView turns it into card items and fills the panel. dataList is shared between
 * prepareDataList and the card listener, so panel indexes point straight into it. A card click
 * opens LearnDetailActivity with that card's id, image URL and bargaining status.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.CustomView.CardDataItem;
import com.example.jingjing.xiwanghaian.CustomView.CardSlidePanel;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.LearnDetailActivity;
import com.example.jingjing.xiwanghaian.bean.StudyBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint({"HandlerLeak", "NewApi", "InflateParams"})
public class CardFragment extends Fragment implements View.OnClickListener{
	private CardSlidePanel.CardSwitchListener cardSwitchListener;
	// Raw items from the last successful response; null until then, and prepareDataList needs it
	// non-null.
	private List<StudyBean.DataBean> dataBeen;
	private View rootView;
	private TextView tv_next,tv_title;
	private ImageView iv_back;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params from the container are not applied to the
		// root view.
		rootView = inflater.inflate(R.layout.card_layout, null);
		tv_next= (TextView) rootView.findViewById(R.id.tv_next);
		tv_title= (TextView) rootView.findViewById(R.id.tv_title);
		iv_back= (ImageView) rootView.findViewById(R.id.iv_back);
		tv_next.setVisibility(View.GONE);
		tv_title.setText("海岸游学");
		iv_back.setOnClickListener(this);
		loadData();
		return rootView;
	}

	// Card items handed to the slide panel; each call to prepareDataList appends to it, and
	// nothing shown clears it.
	private List<CardDataItem> dataList = new ArrayList<>();

	// Sent as a string; stays 1 because nothing shown changes it.
	private int page = 1;

	private void loadData() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		Service service = retrofit.create(Service.class);

		Call<StudyBean> call = service.postStudy(String.valueOf(page));

		call.enqueue(new Callback<StudyBean>() {
			@Override
			public void onResponse(Call<StudyBean> call, Response<StudyBean> response) {
				// A missing body or a null data list leaves the panel empty and shows no toast;
				// only a transport failure reaches onFailure.
				if (response != null && response.body() != null && response.body().getData() != null) {
					dataBeen=response.body().getData();
					// Uses the rootView field, so the view must still be inflated when the
					// response arrives.
					initView(rootView);
				}
			}

			@Override
			public void onFailure(Call<StudyBean> call, Throwable t) {
                Toast.makeText(getActivity(),"加载数据失败",Toast.LENGTH_SHORT).show();

			}
		});

	}

	private void initView(View rootView) {

		CardSlidePanel slidePanel = (CardSlidePanel) rootView.findViewById(R.id.image_slide_panel);


		// The index passed to each callback is a position in dataList, which is why the list must
		// be filled before fillData.
		cardSwitchListener = new CardSlidePanel.CardSwitchListener() {
			@Override
			public void onShow(int index) {
				Log.d("CardFragment", "正在显示-" + dataList.get(index).title);
			}

			@Override
			public void onCardVanish(int index, int type) {
				Log.d("CardFragment", "正在消失-" + dataList.get(index).title + " 消失type=" + type);
			}

			@Override
			public void onItemClick(View cardImageView, int index) {
				Intent intent = new Intent();
				intent.setClass(getActivity(),LearnDetailActivity.class);
				Bundle bundle = new Bundle();
				// The detail screen reads these three extras by key, so the key names must stay in
				// step with it.
				bundle.putString("id", dataList.get(index).id);
				bundle.putString("imageUrl", dataList.get(index).imagePath);
				bundle.putInt("bargainingStatus", dataList.get(index).bargainingStatus);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
				Log.d("CardFragment", "卡片点击-" + dataList.get(index).title);
			}
		};
		slidePanel.setCardSwitchListener(cardSwitchListener);
		// Must run before fillData so the panel receives the built cards rather than an empty
		// list.
		prepareDataList();
		slidePanel.fillData(dataList);
	}

	private void prepareDataList() {
		// Three passes over the response repeat every item, e.g. items A,B,C,D give 12 cards
		// ordered A,B,C,D,A,B,C,D,A,B,C,D.
		for(int j=0;j<3;j++) {
			for (int i = 0; i < dataBeen.size(); i++) {
				CardDataItem dataItem = new CardDataItem();

				dataItem.imagePath = dataBeen.get(i).getImgUrl();

				dataItem.title = dataBeen.get(i).getTitle();
				dataItem.subHeading=dataBeen.get(i).getSubHeading();
				dataItem.applyNum=dataBeen.get(i).getApplyNum();
				dataItem.id=dataBeen.get(i).getId();
				Log.i("TAG","dataBeen.get(i).getId()"+dataBeen.get(i).getId());
				dataItem.bargainingStatus=dataBeen.get(i).getBargainingStatus();
				// Math.random() is in [0,1), so after truncation likeNum is a random int from 0 to
				// 9.
				dataItem.likeNum = (int) (Math.random() * 10);
				// One-based position within the response, so it restarts at 1 on each pass.
				dataItem.imageNum = i + 1;
				dataList.add(dataItem);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only iv_back has this listener registered, so it is the one case handled.
		switch (v.getId()){
			case R.id.iv_back:
				getActivity().finish();
				break;

		}
	}
}
