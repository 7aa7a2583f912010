/*
 * Shows news search results as a list whose rows take one of five layouts, chosen from each item's
 * video flag and image count. getItemViewType picks the layout, onCreateViewHolder inflates the
 * matching row, and onBindViewHolder fills in the title, a source and author line, the publish
 * time, and any images (loaded with Glide) or the video player. Rows share the list, search key
 * and colour fields, and Refresh replaces all three together. When the key is empty the HTML title
 * is shown as is; otherwise each character of the key is coloured wherever it appears in the
 * title. Tapping a row opens NewsActivity with the item's id.
 */
package com.milelix.junbanpt.module.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.news.activity.NewsActivity;
import com.milelix.junbanpt.module.news.bean.NewsSearchDetailsBean;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsSearchDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<NewsSearchDetailsBean.Data.NewsList> typeList;

    /**
     * Starts empty, so titles are shown without highlighting until Refresh supplies a non-empty
     * key.
     */
    String searchKey="";
    /**
     * Highlight colour, passed to Color.parseColor for each coloured character; a string that
     * method cannot parse throws IllegalArgumentException while a row is being bound.
     */
    String color="#1CCF97";

    /**
     * Keeps the given list itself rather than a copy; getItemCount reads its size, so the list
     * must not be null.
     */
    public NewsSearchDetailsAdapter(Context context,List<NewsSearchDetailsBean.Data.NewsList> typeList) {
        this.context = context;
        this.typeList=typeList;
    }

    /**
     * View type ids returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder, so all three places must agree on them.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    private static final int TYPE_FIVE = 5;

    @Override
    public int getItemViewType(int position) {
        // A zero video flag selects the player layout. Any other flag picks the layout by image
        // count: 0 gives TYPE_ONE, 1 gives TYPE_FIVE, 2 gives TYPE_FOUR, and 3 or more gives
        // TYPE_TWO. For example, a non-zero flag with four image URLs gives TYPE_TWO.
        if(typeList.get(position).getVideoNewsFlag()==0)
        {
            return TYPE_THREE;
        }else {
            if(typeList.get(position).getImgUrl().size()==0)
            {
                return TYPE_ONE;

            }else if(typeList.get(position).getImgUrl().size()==1)
            {
                return TYPE_FIVE;

            }else if(typeList.get(position).getImgUrl().size()==2)
            {
                return TYPE_FOUR;
            }else if(typeList.get(position).getImgUrl().size()>2)
            {
                return TYPE_TWO;
            }
        }
        return TYPE_ONE;
    }

    /**
     * Row for TYPE_THREE, with the title, source and time text plus a MyJzvdStd player whose
     * poster image is filled during binding.
     */
    public class ThreeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle3, tvName3, tvTime3;
        private MyJzvdStd jz;
        public ThreeViewHolder(View itemView) {
            super(itemView);
            tvTitle3 = itemView.findViewById(R.id.tvTitle3);
            tvName3 = itemView.findViewById(R.id.tvName3);
            tvTime3 = itemView.findViewById(R.id.tvTime3);
            jz = itemView.findViewById(R.id.jz);
        }
    }

    /**
     * Row for TYPE_TWO, with three image slots; only the first three URLs are shown even if the
     * item has more.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle2, tvName2, tvTime2;
        private ImageView ivicon21,ivicon22,ivicon23;
        public TwoViewHolder(View itemView) {
            super(itemView);
            tvTitle2 = itemView.findViewById(R.id.tvTitle2);
            tvName2 = itemView.findViewById(R.id.tvName2);
            tvTime2 = itemView.findViewById(R.id.tvTime2);
            ivicon21=itemView.findViewById(R.id.ivicon21);
            ivicon22=itemView.findViewById(R.id.ivicon22);
            ivicon23=itemView.findViewById(R.id.ivicon23);
        }
    }

    /**
     * Text-only row for TYPE_ONE, used when an item has no image URLs.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle1, tvName1, tvTime1;
        public OneViewHolder(View itemView) {
            super(itemView);
            tvTitle1 = itemView.findViewById(R.id.tvTitle1);
            tvName1 = itemView.findViewById(R.id.tvName1);
            tvTime1 = itemView.findViewById(R.id.tvTime1);
        }
    }

    /**
     * Row for TYPE_FOUR, with two image slots for items that have exactly two URLs.
     */
    public class FourViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle4, tvName4, tvTime4;
        private ImageView ivicon41,ivicon42;
        public FourViewHolder(View itemView) {
            super(itemView);

            tvTitle4 = itemView.findViewById(R.id.tvTitle4);
            tvName4 = itemView.findViewById(R.id.tvName4);
            tvTime4 = itemView.findViewById(R.id.tvTime4);
            ivicon41=itemView.findViewById(R.id.ivicon41);
            ivicon42=itemView.findViewById(R.id.ivicon42);
        }
    }

    /**
     * Row for TYPE_FIVE, with one image slot for items that have exactly one URL.
     */
    public class FiveViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle5, tvName5, tvTime5;
        private ImageView ivicon5;
        public FiveViewHolder(View itemView) {
            super(itemView);

            tvTitle5 = itemView.findViewById(R.id.tvTitle5);
            tvName5 = itemView.findViewById(R.id.tvName5);
            tvTime5 = itemView.findViewById(R.id.tvTime5);
            ivicon5=itemView.findViewById(R.id.ivicon5);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false, because RecyclerView attaches the row view
        // itself.
        if (viewType == TYPE_THREE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item3, parent, false);
            return new ThreeViewHolder(v);
        } else if (viewType == TYPE_TWO) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item2, parent, false);
            return new TwoViewHolder(v);
        } else if (viewType == TYPE_ONE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item1, parent, false);
            return new OneViewHolder(v);
        } else if(viewType==TYPE_FOUR)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item4, parent, false);
            return new FourViewHolder(v);
        }else if(viewType==TYPE_FIVE)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item5, parent, false);
            return new FiveViewHolder(v);
        }
        return null;
    }

    /**
     * Replaces the list, key and colour, then rebinds every visible row with notifyDataSetChanged.
     * Passing an empty key turns highlighting off on the next bind.
     */
    public void Refresh(List<NewsSearchDetailsBean.Data.NewsList> typeList,String searchKey,String color) {
        this.searchKey=searchKey;
        this.typeList = typeList;
        this.color=color;
        this.notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Set again on each bind because holders are recycled. The click reads typeList at click
        // time, using the position captured at bind time. The id is turned into a String by
        // appending it to "", so it is sent as a String extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, NewsActivity.class).putExtra("id",typeList.get(position).getId()+""));
            }
        });
        // The holder's view type came from getItemViewType for this position, so each cast below
        // matches the class onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case TYPE_THREE:
                ThreeViewHolder threeViewHolder = (ThreeViewHolder) holder;
                // Builds the source and author line from fixed labels and the item's getters, the
                // same way in every case.
                threeViewHolder.tvName3.setText("来源："+typeList.get(position).getSource()+" | 作者: "+typeList.get(position).getAuthor());
                threeViewHolder.tvTime3.setText(typeList.get(position).getPubtime());
                // Video rows use only the first entry of getVideoInfos, for both the poster image
                // and the stream URL; the player is set up with an empty title.
                Glide.with(context).load(typeList.get(position).getVideoInfos().get(0).getVideoImg()).into(threeViewHolder.jz.posterImageView);

                threeViewHolder.jz.setUp(typeList.get(position).getVideoInfos().get(0).getVideoUrl(), "");

                // With no search key the title is parsed as HTML. The highlighted branch also
                // parses the title as HTML before building the span.
                if(TextUtils.isEmpty(searchKey))
                {
                    threeViewHolder.tvTitle3.setText(Html.fromHtml(typeList.get(position).getTitle()));
                }else {
                    String keyWord="";
                    if(typeList.get(position).getKeywords()!=null&&!typeList.get(position).getKeywords().equals(""))
                    {
                        String[] keywords=typeList.get(position).getKeywords().split(",");
                        for (int i = 0; i <keywords.length ; i++) {
                            if(searchKey.contains(keywords[i]))
                            {
                                keyWord=keywords[i];
                                break;
                            }

                        }
                    }
                    Log.e("keyWord",String.valueOf(typeList.get(position).getKeywords()));
                    // Highlights by each character of the whole search key, as setTextHighLight
                    // does, so the keyword search above does not change what gets coloured.
                    setTextHighLight(threeViewHolder.tvTitle3,searchKey,typeList.get(position).getTitle());
                }
                break;

            case TYPE_TWO:
                TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
                twoViewHolder.tvName2.setText("来源："+typeList.get(position).getSource()+" | 作者: "+typeList.get(position).getAuthor());
                twoViewHolder.tvTime2.setText(typeList.get(position).getPubtime());
                // TYPE_TWO is only chosen when there are more than two URLs, so indexes 0 to 2
                // exist.
                Glide.with(context).load(typeList.get(position).getImgUrl().get(0)).into(twoViewHolder.ivicon21);
                Glide.with(context).load(typeList.get(position).getImgUrl().get(1)).into(twoViewHolder.ivicon22);
                Glide.with(context).load(typeList.get(position).getImgUrl().get(2)).into(twoViewHolder.ivicon23);

                if(TextUtils.isEmpty(searchKey))
                {
                    twoViewHolder.tvTitle2.setText(Html.fromHtml(typeList.get(position).getTitle()));
                }else {
                    String keyWord="";
                    if(typeList.get(position).getKeywords()!=null&&!typeList.get(position).getKeywords().equals(""))
                    {
                        String[] keywords=typeList.get(position).getKeywords().split(",");
                        for (int i = 0; i <keywords.length ; i++) {
                            if(searchKey.contains(keywords[i]))
                            {
                                keyWord=keywords[i];
                                break;
                            }

                        }
                    }
                    setTextHighLight(twoViewHolder.tvTitle2,searchKey,typeList.get(position).getTitle());
                }
                break;
            // Rows without images only fill in text, so no Glide call is made here.
            case TYPE_ONE:
                OneViewHolder oneViewholder = (OneViewHolder) holder;
                oneViewholder.tvName1.setText("来源："+typeList.get(position).getSource()+" | 作者: "+typeList.get(position).getAuthor());
                oneViewholder.tvTime1.setText(typeList.get(position).getPubtime());

                if(TextUtils.isEmpty(searchKey))
                {
                    oneViewholder.tvTitle1.setText(Html.fromHtml(typeList.get(position).getTitle()));
                }else {
                    String keyWord="";
                    if(typeList.get(position).getKeywords()!=null&&!typeList.get(position).getKeywords().equals(""))
                    {
                        String[] keywords=typeList.get(position).getKeywords().split(",");
                        for (int i = 0; i <keywords.length ; i++) {
                            if(searchKey.contains(keywords[i]))
                            {
                                keyWord=keywords[i];
                                break;
                            }

                        }
                    }
                    setTextHighLight(oneViewholder.tvTitle1,searchKey,typeList.get(position).getTitle());
                }

                break;
            case TYPE_FOUR:
                FourViewHolder fourViewHolder = (FourViewHolder) holder;
                fourViewHolder.tvName4.setText("来源："+typeList.get(position).getSource()+" | 作者: "+typeList.get(position).getAuthor());
                fourViewHolder.tvTime4.setText(typeList.get(position).getPubtime());
                // TYPE_FOUR means exactly two URLs, so indexes 0 and 1 are the only ones read.
                Glide.with(context).load(typeList.get(position).getImgUrl().get(0)).into(fourViewHolder.ivicon41);
                Glide.with(context).load(typeList.get(position).getImgUrl().get(1)).into(fourViewHolder.ivicon42);
                if(TextUtils.isEmpty(searchKey))
                {
                    fourViewHolder.tvTitle4.setText(Html.fromHtml(typeList.get(position).getTitle()));
                }else {
                    String keyWord="";
                    if(typeList.get(position).getKeywords()!=null&&!typeList.get(position).getKeywords().equals(""))
                    {
                        String[] keywords=typeList.get(position).getKeywords().split(",");
                        for (int i = 0; i <keywords.length ; i++) {
                            if(searchKey.contains(keywords[i]))
                            {
                                keyWord=keywords[i];
                                break;
                            }

                        }
                    }
                    setTextHighLight(fourViewHolder.tvTitle4,searchKey,typeList.get(position).getTitle());
                }
                break;
            case TYPE_FIVE:
                FiveViewHolder fiveViewHolder = (FiveViewHolder) holder;
                fiveViewHolder.tvName5.setText("来源："+typeList.get(position).getSource()+" | 作者: "+typeList.get(position).getAuthor());
                fiveViewHolder.tvTime5.setText(typeList.get(position).getPubtime());
                // TYPE_FIVE means exactly one URL, which goes into the only image slot.
                Glide.with(context).load(typeList.get(position).getImgUrl().get(0)).into(fiveViewHolder.ivicon5);

                if(TextUtils.isEmpty(searchKey))
                {
                    fiveViewHolder.tvTitle5.setText(Html.fromHtml(typeList.get(position).getTitle()));
                }else {
                    String keyWord="";
                    if(typeList.get(position).getKeywords()!=null&&!typeList.get(position).getKeywords().equals(""))
                    {
                        String[] keywords=typeList.get(position).getKeywords().split(",");
                        for (int i = 0; i <keywords.length ; i++) {
                            if(searchKey.contains(keywords[i]))
                            {
                                keyWord=keywords[i];
                                break;
                            }

                        }
                    }
                    setTextHighLight(fiveViewHolder.tvTitle5,searchKey,typeList.get(position).getTitle());
                }

                break;
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, which Refresh may have swapped.
        return typeList.size();
    }

    /**
     * @param context 上下文
     * @param content 文本来源
     * @param color   颜色
     * @param target  高亮文本
     * @return 高亮显示SpannableString
     */
    public static SpannableString highlight(Context context, String content, String target, String color, int size, int num) {
        // The offset of the first match is subtracted from every match start. For content "abcab",
        // target "ab" and num 0: start is 0, matches are found at 0 and 3, and the spans are [0,2)
        // and [3,5). If the target is absent, indexOf gives -1, no match is found, and the text
        // comes back with no colour.
        int start = content.indexOf(target);
        CharSequence value = content;
        SpannableString spannableString = new SpannableString(content);
        // The target is compiled as a regular expression, so characters such as "." or "(" act as
        // pattern syntax, not literal text.
        Pattern pattern = Pattern.compile(target);
        Matcher matcher = pattern.matcher(value);
        while (matcher.find()) {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
            // num widens each span's end by that many characters beyond the match.
            spannableString.setSpan(span, matcher.start() - start, matcher.end() + num, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Highlights character by character, not as a whole word: every UTF-16 character of keys is
     * coloured wherever it occurs in the title. For keys "ab" and title "cabab", 'a' colours
     * positions 1 and 3 and 'b' colours 2 and 4, each span one character wide. A repeated
     * character in keys adds a second span over the same positions. The colour comes from the
     * color field.
     */
    private  void setTextHighLight(TextView textView ,String keys,String tile){
        // The title is parsed as HTML first, so tags are never matched. The plain text taken from
        // that same Spanned gives indexes that line up with the SpannableString being coloured.
        Spanned html = Html.fromHtml(tile);
        SpannableString spannedString = new SpannableString(html);
        tile = html.toString();
        for(int i=0;i<keys.length();i++){
            // Each key character is turned into a one-character String so that contains and
            // indexOf can be used on the title.
            String key=keys.charAt(i)+"";
            //遍历每个字符，如果title中包含这个字符就去匹配查找
            if(tile.contains(key)){
                //找到该字符的第一个位置
                int start = tile.indexOf(key);//每次找到的位置会重复所以新建个变量 start
                while (start!=-1) { //while 循环代替if 可以找到匹配关键词的所有位置
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
                    // Each span covers exactly one character at the found index.
                    spannedString.setSpan(span, start, start+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The search restarts one past the last hit, so the loop moves forward and
                    // ends when indexOf returns -1. For title "aa" and key character "a", it
                    // colours 0, then 1, then stops.
                    start = tile.indexOf(key,start+1);
                }
            }
        }
        // Setting the spanned text replaces whatever title the recycled row showed before.
        textView.setText(spannedString);
    }

}
