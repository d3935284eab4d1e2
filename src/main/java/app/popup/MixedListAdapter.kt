/*
 * Backs a list adapter that runs in one of three modes, fixed by the constructor used: popup
 * buttons, post cards, or an emoji grid. Each constructor sets mode and stores its inputs in the
 * untyped data and items fields. Every later method branches on mode and casts those fields back
 * to the types that constructor stored. getItemCount and getItemViewType size and classify the
 * rows, onCreateViewHolder inflates and checks the layout for each mode and view type, and
 * onBindViewHolder fills the holder and attaches click listeners. Button taps reach the caller
 * through onAction, and emoji taps go through one shared SelectionListener.
 */
package app.popup

import app.media.EmojiMap
import app.media.DensityUtils
import app.media.ScreenInfo

import app.R

import app.post2.CompactPostHolder
import app.post2.BasePostViewHolder
import app.post2.VideoPostViewHolder

import app.binding.ItemImageTextBinding

import recycler.ChannelParams
import list.BaseViewHolder

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.emoji2.widget.EmojiTextView

import com.lihang.ShadowLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.obrolix.common.bean.PostInfoBean

import ui.ButtonItemBinding

import app.binding.ItemTopImageTextBinding as ChooseGroupVideoBinding

import emoji.SelectionListener
import emoji.EmojiViewHolder

import views.ViewBinder

import app.clicks.TabClickListener

import app.dialogs.SelectionSource

class MixedListAdapter : ChannelParams {

  // 模式：0 表示按钮列表模式，1 表示帖子列表模式，2 表示表情列表模式
  val mode: Int
  /**
   * Holds a different object in each mode: the emoji string list in mode 2, the click callback in
   * mode 0, and the Context in mode 1. Readers must cast it to match mode.
   */
  val data :Any
  val inflater: LayoutInflater
  /**
   * Holds the SelectionListener shared by all emoji cells in mode 2, the button list in mode 0,
   * and the post list in mode 1.
   */
  val items :Any

  /**
   * 构造函数重载（模式2，表情列表模式）
   */
  constructor(emojiList : java.util.ArrayList<String>,
              mInflater: LayoutInflater,
              selectListener: SelectionSource) : super()
  {
    mode = 2
    data = emojiList
    inflater = mInflater
    // Only one listener is built here, and onCreateViewHolder sets it on every emoji cell, so all
    // cells report to the same selectListener.
    items = SelectionListener(selectListener, 0)
  }

  /**
   * 构造函数重载（模式0，按钮列表模式）
   */
  constructor(activity: Activity,
              buttonList: List<*>,
              itemClick: CallbackAdapter) : super()
  {
    mode = 0
    data = itemClick as Any
    inflater = LayoutInflater.from(activity)
    items = buttonList as Any
  }

  /**
   * 构造函数重载（模式1，帖子列表模式）
   */
  constructor(fragContext: Context,
              postList: ArrayList<PostInfoBean>) : super()
  {
    mode = 1
    data = fragContext
    items = postList
    inflater = LayoutInflater.from(fragContext)
  }

  /**
   * 返回列表项数量。
   * 根据不同模式动态返回对应的 data 长度。
   */
  /** A tap on [button] in the button list: handed to the list's click callback (mode 0). */
  fun onAction(button: PopupButton) {
    (data as CallbackAdapter).invoke(button)
  }

  /**
   * Counts come from items in modes 0 and 1 but from data in the emoji mode, because that is where
   * each constructor stored its list.
   */
  override fun getItemCount(): Int {
    return when (mode) {
      0 -> (items as List<*>).size // 按钮列表模式
      1 -> (items as ArrayList<PostInfoBean>).size // 帖子列表模式
      else -> (data as ArrayList<*>).size // emoji列表
    }
  }

  /**
   * 获取指定位置的项目类型。
   *
   * 此方法根据项目在列表中的位置返回不同的项目类型标识。
   * 主要用于在RecyclerView中实现多样的视图类型，以区分不同的项目呈现方式。
   * @param position 项目在列表中的位置。
   * @return 项目类型的标识符，这里用于区分普通项目和额外项目。
   */
  override fun getItemViewType(position: Int): Int {
    // Only the post mode has several view types. A post's activeType picks its layout in
    // onCreateViewHolder, which handles types 0 to 3. The other modes use the default type from
    // super.
    when (mode) {
      1 ->
      {
        //位置等于列表长度时返回 9999
        return if (position == (items as ArrayList<PostInfoBean>).size) 9999
        else (items as ArrayList<PostInfoBean>)[position].activeType
      }
      else -> return super.getItemViewType(position)
    }
  }

  /**
   * 绑定数据到ViewHolder
   */
  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    when (mode)
    {
      0 ->
      {
        val buttonHolder = holder as ButtonViewHolder
        // The button list is untyped, so each element is cast to PopupButton, and any other
        // element type throws ClassCastException here.
        val discoveryButton = (items as List<*>)[position] as PopupButton

        // 获取视图绑定并设置数据
        val binding = buttonHolder.binding

        binding.iconImage.setImageResource(discoveryButton.iconRes)
        binding.titleText.text = discoveryButton.text

        val highlightColor = discoveryButton.highlightColor
        binding.titleText.setTextColor(if (highlightColor != -1) highlightColor else -1)

        // A new listener, holding this adapter and the bound button, is attached on every bind.
        binding.container.setOnClickListener(MultiClickListener(0, this, discoveryButton))
      }
      1 ->
      {
        val baseViewHolder = holder as BasePostViewHolder
        //  计算总间距和尺寸约束
        val screenInfo = ScreenInfo.current()
        // Card width is the screen width minus 36 dp on each side. For example, on a 1080 px
        // screen where dipToPxInt(36) gives 108, the width is 1080 - 216 = 864 px.
        val totalWidth: Int = screenInfo.width - DensityUtils.dipToPxInt(36) * 2

        // 应用尺寸约束
        val layoutParams = holder.itemView.layoutParams
        layoutParams.width = totalWidth
        // The params are reassigned after the width change so that the view takes the new size.
        holder.itemView.layoutParams = layoutParams
        // Binding is skipped for a position at or past the list size, but the width and the video
        // arrow listener are still applied.
        val arrayList = items as ArrayList<PostInfoBean>
        //仅在位置有效时绑定数据
        if (position < arrayList.size) {
          // 根据 position 获取对应的帖子数据
          holder.bind(arrayList[position])
        }
        // Only video cards get the arrow listener, which carries the adapter, the position and the
        // constant 7.
        if (holder is VideoPostViewHolder) {
          holder.binding.arrowImage.setOnClickListener(TabClickListener(this, position, 7))
        }
      }
      else -> (holder as EmojiViewHolder).apply {
        val emoji = (data as List<*>)[position] as String
        // The tag is set for every cell, empty ones included, before any branch runs.
        imageView.tag = emoji // 将原始值存储在 tag 中
        // Empty strings render as blank, unclickable cells, and "<" shows the backspace icon. Any
        // other string is looked up in EmojiMap.emojiIds, and a string missing from that map makes
        // the Int cast throw.
        if (!TextUtils.isEmpty(emoji)) {
          imageView.isClickable = true
          if ("<" == emoji) {
            imageView.setImageResource(R.drawable.ic_backspace)
          } else {
            val emojiId: Int = EmojiMap.emojiIds.get(emoji) as Int
            // The drawable resource id doubles as the view id.
            imageView.id = emojiId
            imageView.setImageResource(emojiId)
          }
        } else {
          imageView.setImageDrawable(null)
          imageView.isClickable = false
        }
      }
    }
  }

  /**
   * 创建ViewHolder（根据当前模式选择对应的ViewHolder类型）
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    when (mode)
    {
      0 ->{
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against the list. The root must be a FrameLayout, or the cast below throws.
        val view = inflater.inflate(2131558641, null, false)
        // 查找必需的子视图，缺失时抛出异常
        var missingId = 2131362471
        val iconImage = ViewBinder.findChildViewById(view, 2131362471) as AppCompatImageView?
        if (iconImage != null) {
          missingId = 2131362957
          val titleText = ViewBinder.findChildViewById(view, 2131362957) as AppCompatTextView?
          if (titleText != null) {
            val layout = view as FrameLayout
            val nullableItemBinding = ButtonItemBinding(layout, iconImage, titleText, 25)
            return ButtonViewHolder(nullableItemBinding)
          }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }
      1 -> {
        return when (viewType) {
          // Types 0 and 1 use the same inflated binding and differ only in the number passed to
          // CompactPostHolder: 1 for type 0 and 0 for type 1.
          0 ->{
            val nullableItemBinding = ItemImageTextBinding.inflate(inflater, parent)
            CompactPostHolder(nullableItemBinding, 1)
          }
          1 -> {
            val nullableItemBinding = ItemImageTextBinding.inflate(inflater, parent)
            CompactPostHolder(nullableItemBinding, 0)
          }
          2 -> {
            // Type 2 builds a video card. Each required child is checked in turn, as in the button
            // layout, and the root must be a ShadowLayout.
            val view = inflater.inflate(2131558745, parent, false)
            // 查找必需的子视图，缺失时抛出异常
            var missingId = 2131362530
            val roundedImage = ViewBinder.findChildViewById(view, 2131362530) as RoundedImageView?
            if (roundedImage != null) {
              missingId = 2131362572
              val firstImage = ViewBinder.findChildViewById(view, 2131362572) as AppCompatImageView?
              if (firstImage != null) {
                missingId = 2131362573
                val linearLayout = ViewBinder.findChildViewById(view, 2131362573) as LinearLayoutCompat?
                if (linearLayout != null) {
                  missingId = 2131362575
                  val firstText = ViewBinder.findChildViewById(view, 2131362575) as EmojiTextView?
                  if (firstText != null) {
                    missingId = 2131362988
                    val secondImage = ViewBinder.findChildViewById(view, 2131362988) as AppCompatImageView?
                    if (secondImage != null) {
                      missingId = 2131363050
                      val secondText = ViewBinder.findChildViewById(view, 2131363050) as EmojiTextView?
                      if (secondText != null) {
                        missingId = 2131363095
                        val thirdText = ViewBinder.findChildViewById(view, 2131363095) as EmojiTextView?
                        if (thirdText != null) {
                          val layout = view as ShadowLayout
                          val bindingInflated = ItemImageTextBinding(layout, roundedImage, firstImage,
                            linearLayout, firstText, secondImage, secondText, thirdText, 1)
                          return VideoPostViewHolder(bindingInflated)
                        }
                      }
                    }
                  }
                }
              }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
          }
          3 -> {
            // Type 3 first checks a top image, then the same children as type 2, and wraps them in
            // the aliased top-image binding for a CompactPostHolder.
            val view = inflater.inflate(2131558746, parent, false)
            // 查找必需的子视图，缺失时抛出异常
            var missingId = 2131361922
            val topImage = ViewBinder.findChildViewById(view, 2131361922) as AppCompatImageView?
            if (topImage != null) {
              missingId = 2131362530
              val roundedImage = ViewBinder.findChildViewById(view, 2131362530) as RoundedImageView?
              if (roundedImage != null) {
                missingId = 2131362572
                val firstImage = ViewBinder.findChildViewById(view, 2131362572) as AppCompatImageView?
                if (firstImage != null) {
                  missingId = 2131362573
                  val linearLayout = ViewBinder.findChildViewById(view, 2131362573) as LinearLayoutCompat?
                  if (linearLayout != null) {
                    missingId = 2131362575
                    val firstText = ViewBinder.findChildViewById(view, 2131362575) as EmojiTextView?
                    if (firstText != null) {
                      missingId = 2131362988
                      val secondImage = ViewBinder.findChildViewById(view, 2131362988) as AppCompatImageView?
                      if (secondImage != null) {
                        missingId = 2131363050
                        val secondText = ViewBinder.findChildViewById(view, 2131363050) as EmojiTextView?
                        if (secondText != null) {
                          missingId = 2131363095
                          val thirdText = ViewBinder.findChildViewById(view, 2131363095) as EmojiTextView?
                          if (thirdText != null) {
                            val layout = view as ShadowLayout
                            val bindingInflated = ChooseGroupVideoBinding(layout, topImage, roundedImage,
                              firstImage, linearLayout, firstText, secondImage, secondText, thirdText, 2)
                            return CompactPostHolder(bindingInflated)
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
          }
          else -> throw IllegalArgumentException()
        }
      }
      else -> {
        // Emoji cells inflate R.layout.item_emoji, whose root must itself be the ImageView.
        val itemView: View = inflater.inflate(
          R.layout.item_emoji, parent, false
        )
        return EmojiViewHolder(itemView).apply {
          imageView = itemView as ImageView
          // Every cell shares the SelectionListener created in the emoji constructor.
          imageView.setOnClickListener((items as SelectionListener))
        }  }
    }
  }
}
