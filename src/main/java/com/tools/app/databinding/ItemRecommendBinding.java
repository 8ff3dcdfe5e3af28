/*
 * Binds the item_recommend layout: a ConstraintLayout root with a change text and icon, a divider,
 * three nested item cards, a set of recently_* text views tied together by a Group, and a title.
 * bind resolves each view in declaration order. For each card it at once wraps the found child
 * with ItemDrama3Binding.bind, so the card's inner views are exposed as a nested binding. inflate
 * only loads and optionally attaches the layout before handing off to bind. The result is either
 * fully filled or a NullPointerException naming the first missing id.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;

/**
 * ItemRecommendBinding类用于绑定item_recommend.xml布局文件
 * 实现了ViewBinding接口，提供了对布局中各个视图的访问
 */
public final class ItemRecommendBinding implements ViewBinding {
  /** 布局的根视图，这里是ConstraintLayout */
  @NonNull
  private final ConstraintLayout rootView;

  /** 变更按钮视图 */
  @NonNull
  public final TextView change;

  /** 变更按钮的图标视图 */
  @NonNull
  public final ImageView changeIcon;

  /** 分隔线视图 */
  @NonNull
  public final View divider;

  /** 第一个推荐项的绑定类 */
  @NonNull
  public final ItemDrama3Binding item1;

  /** 第二个推荐项的绑定类 */
  @NonNull
  public final ItemDrama3Binding item2;

  /** 第三个推荐项的绑定类 */
  @NonNull
  public final ItemDrama3Binding item3;

  /** 最近浏览项的描述文本视图 */
  @NonNull
  public final TextView recentlyDesc;

  /** 最近浏览项的组视图，包含相关组件 */
  @NonNull
  public final androidx.constraintlayout.widget.Group recentlyGroup;

  /** 最近浏览项的进度文本视图 */
  @NonNull
  public final TextView recentlyProgress;

  /** 最近浏览项的标签文本视图 */
  @NonNull
  public final TextView recentlyTag;

  /** 最近浏览项的标题文本视图 */
  @NonNull
  public final TextView recentlyTitle;

  /** 标题视图 */
  @NonNull
  public final TextView title;

  /**
   * 私有构造函数，仅供内部使用
   *
   * @param rootView 布局的根视图
   * @param change 变更按钮视图
   * @param changeIcon 变更图标视图
   * @param divider 分隔线视图
   * @param item1 第一个推荐项绑定
   * @param item2 第二个推荐项绑定
   * @param item3 第三个推荐项绑定
   * @param recentlyDesc 最近浏览项描述文本
   * @param recentlyGroup 最近浏览项组视图
   * @param recentlyProgress 最近浏览项进度文本
   * @param recentlyTag 最近浏览项标签文本
   * @param recentlyTitle 最近浏览项标题文本
   * @param title 标题视图
   */
  private ItemRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView change,
      @NonNull ImageView changeIcon, @NonNull View divider, @NonNull ItemDrama3Binding item1,
      @NonNull ItemDrama3Binding item2, @NonNull ItemDrama3Binding item3,
      @NonNull TextView recentlyDesc, @NonNull Group recentlyGroup,
      @NonNull TextView recentlyProgress, @NonNull TextView recentlyTag,
      @NonNull TextView recentlyTitle, @NonNull TextView title) {
    // Every reference is stored as given; the constructor is private, so bind is the only path
    // that fills these fields, and it checks each one first.
    this.rootView = rootView;
    this.change = change;
    this.changeIcon = changeIcon;
    this.divider = divider;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.recentlyDesc = recentlyDesc;
    this.recentlyGroup = recentlyGroup;
    this.recentlyProgress = recentlyProgress;
    this.recentlyTag = recentlyTag;
    this.recentlyTitle = recentlyTitle;
    this.title = title;
  }

  /**
   * 获取绑定对象的根视图
   *
   * @return 布局的根视图，即ConstraintLayout
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 从布局文件中膨胀（inflate）创建ItemRecommendBinding实例
   *
   * @param inflater 用于膨胀布局的LayoutInflater
   * @param parent 布局的父视图，用于布局参数的生成
   * @param attachToParent 是否将膨胀的布局添加到父视图中
   * @return 新创建的ItemRecommendBinding实例
   */
  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the item root, not the parent, which bind
    // needs; attaching happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将根视图绑定到ItemRecommendBinding实例
   *
   * @param rootView 布局的根视图
   * @return 新创建的ItemRecommendBinding实例
   */
  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for all twelve lookups; id is set before each search, so
    // if changeIcon is missing, the break leaves id at change_icon and the message names it.
    missingId: {
      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.change_icon;
      ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = com.pangrowth.empay.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item1;
      // Only the card's root is checked here; it is found as a plain View because its inner views
      // are resolved by the nested bind that follows.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // Binding each card as soon as it is found means any exception from the nested bind escapes
      // before later lookups, such as recently_desc, are attempted.
      ItemDrama3Binding binding_item1 = ItemDrama3Binding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemDrama3Binding binding_item2 = ItemDrama3Binding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ItemDrama3Binding binding_item3 = ItemDrama3Binding.bind(item3);

      id = R.id.recently_desc;
      TextView recentlyDesc = ViewBindings.findChildViewById(rootView, id);
      if (recentlyDesc == null) {
        break missingId;
      }

      id = R.id.recently_group;
      // A Group is a ConstraintLayout helper that applies its visibility and elevation to the
      // views it references, so one call can show or hide several views together.
      Group recentlyGroup = ViewBindings.findChildViewById(rootView, id);
      if (recentlyGroup == null) {
        break missingId;
      }

      id = R.id.recently_progress;
      TextView recentlyProgress = ViewBindings.findChildViewById(rootView, id);
      if (recentlyProgress == null) {
        break missingId;
      }

      id = R.id.recently_tag;
      TextView recentlyTag = ViewBindings.findChildViewById(rootView, id);
      if (recentlyTag == null) {
        break missingId;
      }

      id = R.id.recently_title;
      TextView recentlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentlyTitle == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the nested card bindings are passed in place of
      // their raw views.
      return new ItemRecommendBinding((ConstraintLayout) rootView, change, changeIcon, divider,
          binding_item1, binding_item2, binding_item3, recentlyDesc, recentlyGroup, recentlyProgress,
          recentlyTag, recentlyTitle, title);
    }
    // getResourceName converts the stored id into a package:type/entry string for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
