/*
 * Lists offline files read from a local database in a swipeable RecyclerView, with a red delete
 * action on the right side of each row. initView loads all records once through DbController into
 * fileDaos, which the adapter shares. The menu creator builds the delete item for each row, and
 * the menu click listener removes the chosen record from both the database and the list. initLoad
 * does nothing, so the list is not reloaded while the activity stays open.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.FileDao;
import com.milelix.junbanpt.module.mine.adapter.FileManaAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

//离线文件管理
public class FileManagerActivity extends BaseActivity {

  @BindView(R.id.ll_back)
  LinearLayout llBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rv)
  SwipeRecyclerView rv;
  /**
   * Replaced in initView by the database result; the adapter gets that same list, so removals made
   * here appear after notifyDataSetChanged.
   */
  private List<FileDao> fileDaos = new ArrayList<>();
  FileManaAdapter fileManaAdapter;
  /**
   * The listener and creator fields below are set up before initView runs, but they use
   * mDbController only when a menu item is clicked, which happens after initView has set it.
   */
  private DbController mDbController;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public void initView() {
    mDbController = DbController.getInstance(this);
    fileDaos = mDbController.searchFileAll();
    fileManaAdapter = new FileManaAdapter(R.layout.rv_item_file_sliding, fileDaos);
    // 设置菜单创建器。
    rv.setSwipeMenuCreator(swipeMenuCreator);
    rv.setLayoutManager(new LinearLayoutManager(this));
    // 设置菜单Item点击监听。
    rv.setOnItemMenuClickListener( mMenuItemClickListener);
    rv.setAdapter(fileManaAdapter);
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_file_manager;
  }

  @Override
  public void initLoad() {

  }

  @OnClick(R.id.ll_back)
  public void onViewClicked() {
    finish();
  }

  /**
   * 菜单点击监听。
   */
  private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
      // 关闭菜单。
      menuBridge.closeMenu();

      int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
      int menuPosition = menuBridge.getPosition(); // 菜单Item的Index。

      // The right menu holds only the delete item, so any right-side click deletes: the database
      // record goes first, by file name, then the list entry at the same position, which keeps the
      // two in step.
      if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
        mDbController.deleteFile(fileDaos.get(position).getName());
        fileDaos.remove(position);
        fileManaAdapter.notifyDataSetChanged();
      } else if (direction == SwipeRecyclerView.LEFT_DIRECTION) {
        Toast.makeText(FileManagerActivity.this, "list第" + position +
                "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
      }
    }
  };
  /**
   * 设置菜单内容，在Item的右边有一个删除菜单。
   */

  private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
      // The dp_80 dimension is converted to pixels for the current screen density.
      int width = getResources().getDimensionPixelSize(R.dimen.dp_80);

      // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
      // 2. 指定具体的高，比如80;
      // 3. WRAP_CONTENT，自身高度，不推荐;
      int height = ViewGroup.LayoutParams.MATCH_PARENT;

      // 添加右侧的，如果不添加，则右侧不会出现菜单。
      {
        // onCreateMenu runs for each row, so every row gets its own delete item.
        SwipeMenuItem deleteItem = new SwipeMenuItem(FileManagerActivity.this)
                .setBackground(R.color.red_E63D3D)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
      }
    }
  };
}
