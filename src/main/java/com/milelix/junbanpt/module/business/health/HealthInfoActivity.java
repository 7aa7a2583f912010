/*
 * Shows and edits a user's basic health record. initLoad fetches the record and fills the form,
 * then fetches the disease dictionary to turn the stored disease values into labels. Tapping sex,
 * birth date, height, weight or diseases opens a bottom dialog or a date picker, which writes the
 * confirmed choice to the shown text and to the fields that save() sends. Height, weight, sex and
 * id are sent from their fields rather than from the text views, so each dialog has to update
 * both. The shared bean list carries the disease checks between the loaders, the selection dialog
 * and save.
 */
package com.milelix.junbanpt.module.business.health;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.business.activity.HealthDataActivity;
import com.milelix.junbanpt.module.business.adapter.HealthStatusAdapter;
import com.milelix.junbanpt.module.business.bean.DiseaseListBean;
import com.milelix.junbanpt.module.business.bean.HealthDetailBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.zkk.view.rulerview.RulerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class HealthInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.tv_number)
    EditText tv_number;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_born)
    TextView tv_born;
    @BindView(R.id.tv_heigh)
    TextView tv_heigh;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    /**
     * Sex code sent as userSex. A loaded "1" shows as 男 and any other value as 女; the sex dialog
     * sets "1" or "2".
     */
    private String sex="";
    /**
     * Record id taken from the loaded record and sent back as id with the update. It stays empty
     * if the load fails or the code isn't 1.
     */
    private String id="";
    /**
     * Height in centimetres as a plain number string, parsed by onClick for the ruler. Until the
     * record loads it holds 160, where the record's first height ruler starts.
     */
    private String height="160";
    /**
     * Weight in the server's unit, a thousandth of a kilogram. For example, "65500" means 65.5 kg.
     * Until the record loads it holds 56.3 kg, where the record's first weight ruler starts.
     */
    private String weight="56300";
    @BindView(R.id.tv_other)
    TextView tv_other;

    /**
     * Disease dictionary entries with their check flags, shared by getData, the selection dialog
     * and save. Each getData response replaces all entries, so earlier checks are gone after a
     * reload.
     */
    List<DiseaseListBean.DataDTO> bean=new ArrayList<>();
    HealthStatusAdapter adapter;
    /**
     * Labels of the diseases found in the loaded record, each followed by a comma, built by
     * getData with type "2".
     */
    String other="";
    @Override
    public void initView() {
        title.setText("基本信息");

    }

    @Override
    public void initLoad() {
         getHealth();
    }

    private void getHealth() {
        RetrofitManager.sendGetRequest(CommonService.detailHealthRecord, HealthDetailBean.class, new RetrofitManager.AbstractResultHandler<HealthDetailBean>(context) {
            @Override
            public void onResult(HealthDetailBean healthDetailBean) {
                // Only a code of 1 fills the form. Any other code, or a failure, leaves the form
                // blank and height, weight, sex and id at their defaults.
                if(1==healthDetailBean.getCode()){
                    id=healthDetailBean.getData().getId();
                    tv_heigh.setText(healthDetailBean.getData().getHeight()+"cm");
                    // The birthday arrives with a time after a space, and only the date part is
                    // shown; save appends " 00:00:00" again before sending.
                    tv_born.setText(healthDetailBean.getData().getBirthday().split(" ")[0]);
                    BigDecimal bigDecimal = new BigDecimal(healthDetailBean.getData().getWeight());
                    // The server weight is in thousandths of a kilogram, so 65500 becomes 65.5 and
                    // is shown as "65.5kg". Dividing by 1000 always gives a finite decimal, so
                    // divide without a scale does not throw here.
                    BigDecimal divide = bigDecimal.divide(new BigDecimal("1000"));

                    float s = (float) divide.doubleValue();
                    tv_weight.setText(s+"kg");

                    tv_name.setText(healthDetailBean.getData().getUserName());
                    sex=""+healthDetailBean.getData().getUserSex();
                    if("1".equals(sex)){
                        tv_sex.setText("男");
                    }else{
                        tv_sex.setText("女");
                    }
                    tv_name.setText(healthDetailBean.getData().getUserName());
                    tv_phone.setText(healthDetailBean.getData().getPhone());
                    tv_number.setText(healthDetailBean.getData().getIdNumber());
                    // Keeps the raw numbers for the rulers and for save, apart from the shown text
                    // with its units.
                    height=""+healthDetailBean.getData().getHeight();
                    weight=""+healthDetailBean.getData().getWeight();
                    //疾病名称
                    getData(healthDetailBean.getData().getSpecialDiseases(),"2");
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {


            }
        });
    }

    /**
     * Reloads the disease dictionary and marks entries from specail. Type "1" reads specail as the
     * comma-joined labels shown in tv_other, checks each entry whose label occurs in it, and opens
     * the selection dialog. Type "2" reads it as the record's stored values and writes the matched
     * labels to tv_other.
     */
    private void getData(String specail,String type) {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType+"disease_type", DiseaseListBean.class, new RetrofitManager.AbstractResultHandler<DiseaseListBean>(context) {
            @Override
            public void onResult(DiseaseListBean bean2) {
                if(1==bean2.getCode()){
                    // Clearing first drops the previous entries and their checks, so the marks
                    // come only from specail.
                    bean.clear();
                    bean.addAll(bean2.getData());
                    if(type.equals("1")){
                        for (DiseaseListBean.DataDTO bean : bean) {
                            // An entry is checked when its label text occurs anywhere in specail,
                            // e.g. label "A" in "B,A".
                            if(specail.contains(bean.getDictLabel())){
                                bean.setCheck(true);
                            }
                        }
                        setOther();
                    }else{
                        for (DiseaseListBean.DataDTO bean : bean) {
                            // specialDiseases from the server holds dictionary values, so this
                            // matches by value, only where no digit sits beside it ("1" is not
                            // found in "10").
                            if(Pattern.compile("(?<!\\d)" + Pattern.quote(bean.getDictValue()) + "(?!\\d)").matcher(specail).find()){
                                // Prepends, so entries matched in dictionary order A then B give
                                // "B,A,"; the trailing comma is cut before display, giving "B,A".
                                other=bean.getDictLabel()+","+other;
                                bean.setCheck(true);
                            }
                        }
                        tv_other.setText(other.isEmpty() ? "" : other.substring(0,other.length()-1));

                    }

                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {


            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_info;
    }

    public TDialog tDialogs;
    /**
     * Handles the seven views bound for clicks. Height and weight reopen from the stored fields,
     * so Float.valueOf throws NumberFormatException if a loaded value is not a number.
     */
    @OnClick({R.id.rlBack, R.id.next, R.id.tv_born, R.id.tv_heigh, R.id.tv_weight,R.id.tv_sex,R.id.tv_other})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_other:
                // Passes the shown labels so the dialog reopens with the confirmed choices
                // checked; toggles that were not confirmed are dropped by the reload.
                getData(tv_other.getText().toString(),"1");
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.next:
                save();
                break;
            case R.id.tv_sex:
               setSex();
                break;
            case R.id.tv_born:
                showSelectDate();
                break;
            case R.id.tv_heigh:
                setHeigh("身高","厘米", Float.valueOf(height),"1");
                break;
            case R.id.tv_weight:
                setHeigh("体重","公斤", Float.valueOf(weight),"2");
                break;
        }
    }

    /**
     * Checks name, sex, birth date, height and weight in that order and stops at the first empty
     * one with a toast; phone, ID number and diseases may be empty. The request goes out only
     * after all five pass.
     */
    private void save() {
        if(TextUtils.isEmpty(tv_name.getText().toString())){
            ToastUtils.show(context,"请输入姓名");
            return;
        }
        if(TextUtils.isEmpty(tv_sex.getText().toString())){
            ToastUtils.show(context,"请选择性别");
            return;
        }
        if(TextUtils.isEmpty(tv_born.getText().toString())){
            ToastUtils.show(context,"请选择出生日期");
            return;
        }
        if(TextUtils.isEmpty(tv_heigh.getText().toString())){
            ToastUtils.show(context,"请选择身高");
            return;
        }
        if(TextUtils.isEmpty(tv_weight.getText().toString())){
            ToastUtils.show(context,"请选择体重");
            return;
        }
        String sb="";
        // Joins the checked dictionary values, prepending each. Checked values 2 then 5 give
        // "5,2,", and the trailing comma is cut when the value is put in the map.
        for (DiseaseListBean.DataDTO bean2 : bean) {
            if(bean2.isCheck()){
                sb=bean2.getDictValue()+","+sb;
            }
        }
        Map<String,Object> map=new HashMap<>();
        // Restores the time part the server uses for the birthday, e.g. "1990-05-12 00:00:00".
        map.put("birthday",tv_born.getText().toString()+" 00:00:00");
        map.put("height",height);
        map.put("idNumber",tv_number.getText().toString());
        map.put("phone",tv_phone.getText().toString());
        map.put("specialDiseases",sb.isEmpty() ? "" : sb.substring(0,sb.length()-1));
        map.put("userId", SpUtils.get(context,"userId",""));
        map.put("userName",tv_name.getText().toString());
        map.put("userSex",sex);
        map.put("weight",weight);
        map.put("id",id);
        RetrofitManager.sendPostRequestJson(CommonService.updateHealthRecord, map, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
            @Override
            public void onResult(SuccessBean model) {
                // Both checks must pass to open HealthDataActivity and close this page; otherwise
                // the page stays open.
                if(1==model.getCode()){
                    if(model.getData()){
                        startActivity(new Intent(context,HealthDataActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {


            }
        });

    }


    /**
     * Opens the disease list over bean. Tapping a row flips its check in place. Confirming writes
     * the checked labels to tv_other, newest first and comma-joined; save reads the checks in
     * bean, not this text. Close only dismisses, leaving any toggles in bean until the next open
     * reloads it.
     */
    public void setOther(){
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_health_other)
                .setScreenWidthAspect(this, 1.0F)
                .setCancelableOutside(false)
                .setGravity(Gravity.BOTTOM)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView heightView=viewHolder.getView(R.id.heightView);
                        heightView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        // Each tap flips one entry and redraws the whole list.
                        adapter= new HealthStatusAdapter(context,(imageView, position) -> {
                            if(bean.get(position).isCheck()){
                                bean.get(position).setCheck(false);
                            }else{
                                bean.get(position).setCheck(true);
                            }
                            adapter.notifyDataSetChanged();
                        });
                        heightView.setAdapter(adapter);
                        adapter.setDatas(bean);

                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();

                            }
                        });

                        viewHolder.getView(R.id.next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();
                                String sb="";
                                for (DiseaseListBean.DataDTO bean2 : bean) {
                                    if(bean2.isCheck()){
                                        sb=bean2.getDictLabel()+","+sb;
                                    }
                                }
                                tv_other.setText(sb.isEmpty() ? "" : sb.substring(0,sb.length()-1));

                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Offers 女 at index 0 and 男 at index 1. Confirming maps index 0 to "2" and index 1 to "1" and
     * updates both sex and tv_sex; closing leaves both unchanged.
     */
    public void   setSex(){
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_sex)
                .setScreenWidthAspect(this, 1.0F)
                .setCancelableOutside(false)
                .setGravity(Gravity.BOTTOM)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        WheelView wheelView=viewHolder.getView(R.id.wheelView);
                        List<String> bean=new ArrayList<>();
                        bean.add("女");
                        bean.add("男");
                        wheelView.setCyclic(false);
                        wheelView.setAdapter(new ArrayWheelAdapter(bean));

                        wheelView.setDividerType(WheelView.DividerType.FILL);

                        // Scrolling changes nothing: only confirming sets sex, so closing the
                        // dialog keeps the shown one.
                        wheelView.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int i) {
                            }
                        });

                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();

                            }
                        });

                        viewHolder.getView(R.id.next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();
                                LogUtils.e("wheelView===","wheelView"+wheelView.getCurrentItem());
                                if(wheelView.getCurrentItem()==0){
                                    sex="2";
                                    tv_sex.setText("女");
                                }else{
                                    sex="1";
                                    tv_sex.setText("男");
                                }

                            }
                        });


                    }
                })
                .create()
                .show();
    }

    /**
     * Formats in the default locale and time zone; 12 May 1990 gives "1990-05-12".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * A single bottom ruler dialog serves two cases. For type "1", height in centimetres, number
     * is the value itself. For type "2", weight, number is in thousandths of a kilogram and is
     * shown in kilograms. tDialogs holds the dialog so its buttons can dismiss it.
     */
    public void  setHeigh(String name,String unit,float number,String type){
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_heigh)
                .setScreenWidthAspect(this, 1.0F)
                .setCancelableOutside(false)
                .setGravity(Gravity.BOTTOM)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RulerView heightView=viewHolder.getView(R.id.heightView);
                        TextView weightvalue=viewHolder.getView(R.id.weightvalue);
                        TextView weightvalueDesc=viewHolder.getView(R.id.weightvalueDesc);
                        TextView tv_name=viewHolder.getView(R.id.tv_name);
                        tv_name.setText(name);


                        if("1".equals(type)){
                            // Whole centimetres from 0 to 300; the label shows the value cut to an
                            // int.
                            heightView.setValue(number,0,300,1);
                            weightvalue.setText(""+(int)number);

                        }else{
                            // Turns thousandths into kilograms for a ruler in 0.1 kg steps, so
                            // 56300 gives 56.3.
                            BigDecimal bigDecimal = new BigDecimal(number);

                            BigDecimal divide = bigDecimal.divide(new BigDecimal("1000"));
                            float s = (float) divide.doubleValue();
                            heightView.setValue(s,0,300,0.1f);
                            weightvalue.setText(""+s);
                        }

                        weightvalueDesc.setText(unit);
                        // Keeps the label in step with the ruler; the confirm button reads the
                        // label, not the ruler.
                        heightView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
                            @Override
                            public void onValueChange(float value) {
                                if("1".equals(type)){
                                    weightvalue.setText(""+(int)value);
                                }else{
                                    weightvalue.setText(""+value);
                                }


                            }
                        });

                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();

                            }
                        });

                        viewHolder.getView(R.id.next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Height is stored as the shown whole number, e.g. "172". Weight
                                // is scaled back to thousandths, so "65.5" gives "65500".
                                if("1".equals(type)){
                                    tv_heigh.setText(weightvalue.getText().toString()+"cm");
                                    height=weightvalue.getText().toString();
                                }else{
                                    tv_weight.setText(weightvalue.getText().toString()+"kg");
                                    weight=""+(int)(Double.parseDouble(weightvalue.getText().toString())*1000);
                                }
                                tDialogs.dismiss();



                            }
                        });


                    }
                })
                .create()
                .show();
    }


    /**
     * Date that the picker's confirm button writes, in yyyy-MM-dd form. It is reset to the shown
     * date on each open, so confirming without scrolling keeps that date.
     */
    private String showStartDate="";
    private TimePickerView pvCustomTime;

    /**
     * Opens a year-month-day picker set to the shown birth date, or to today when none is shown.
     */
    private void showSelectDate() {
        Calendar startDate = Calendar.getInstance();

        // tv_born holds yyyy-MM-dd, or nothing while no record has loaded; the picker then opens
        // on today.
        String substring = tv_born.getText().toString().split(" ")[0];

        if (!substring.isEmpty()) {
            String[] split = substring.split("-");
            int how = Integer.parseInt(split[0]);
            int we = Integer.parseInt(split[1]);
            int daydd = Integer.parseInt(split[2]);


            // Calendar months count from 0, so "1990-05-12" sets year 1990, month 4, day 12.
            startDate.set(how,we-1,daydd);
        }
        showStartDate=getTime(startDate.getTime());
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // The chosen date starts as the shown one and follows the wheels. onTimeSelect
                        // is left empty because confirmation goes through the custom layout's button.
                        showStartDate=getTime(date);
                    }
                })

                .setLayoutRes(R.layout.dialog_born, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView next=v.findViewById(R.id.next);
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Writes the date the wheels show, in yyyy-MM-dd form.
                                tv_born.setText(showStartDate);
                                pvCustomTime.dismiss();

                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDividerType(WheelView.DividerType.FILL)

                .setDate(startDate)

                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();




        pvCustomTime.show();
    }

}
