/*
 * Wraps the make screen in a page and a fragment. createPage makes the fragment, and the
 * fragment's buildView inflates a linear body and builds the layout view that holds the body and
 * the bar. Refresh, pause and resume all reach that layout view through the fragment, so they need
 * createPage and the fragment's view to have been built first.
 */
package com.brivodor.simmake;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.BaseFragment;
import com.lib.frag.parent.BasePage;
import com.lib.view.views.LayoutView;
import com.mcu.game.cho.choice.free.R;

public class MakePage extends BasePage {
	
	MakeFragment fragment;

	public MakePage(Context context) {
		super(context);
	}

	@Override
	public void onData(Bundle data) {/*nothing*/}
	
	public void pause() {
		// Pausing the activity calls show on the layout view, and resuming calls hide.
		fragment.layoutView.show();
	}
	
	public void resume() {
		fragment.layoutView.hide();
	}
	
	public BaseFragment createPage() {
		fragment = MakeFragment.newInstance(pageContext);
		return bindFragment(fragment);
	}

	public void refresh() {
		fragment.layoutView.refresh();
	}

	public static class MakeFragment extends BaseFragment {

		MakeViewFactory.MakeLayoutView layoutView;
		
		public static MakeFragment newInstance(Context context) {
			MakeFragment fragment = new MakeFragment();
			// The context is stored on the fragment directly; buildView later uses it to build the
			// layout view.
			fragment.fragContext = context;
			return fragment;
		}
		
		@Override
		public View buildView(LayoutInflater inflater, ViewGroup parent) {
			View view = inflateLayout(R.layout.a_body_linear);
			layoutView = MakeViewFactory.create(fragContext, view);
			return view;
		}
		
	}
	
	public static class MakeViewFactory {

		private MakeViewFactory() {
		}
		
		public static MakeLayoutView create(final Context context, View view) {
			return new MakeLayoutView(context, view);
		}
		
		public static class MakeLayoutView extends LayoutView {

			MakeBarFactory.MakeBarView barView;
			MakeBodyFactory.MakeBodyView bodyView;
			
			private MakeLayoutView(Context context, View view) {
				super(context, view, R.layout.make);
				// The body is created before the bar, and both sit inside this layout's content
				// view.
				setMode(1);
				bodyView = MakeBodyFactory.create(context, content);
				barView = MakeBarFactory.create(context, content).setListener(new MakeBarFactory.MakeBarView.MakeBarListener() {
					@Override
					public void onChanged(int pageNum) {
					}
				});
			}
			
			public void show() {
			}

			public void hide() {
			}

			/**
			 * Rebuilds the tabs and the list for the selected slot, then rewrites the title from the key
			 * the bar captured when it was built.
			 */
			public void refresh() {
				bodyView.reset();
				barView.updateTitle();
			}
			
		}
		
	}
	
}
