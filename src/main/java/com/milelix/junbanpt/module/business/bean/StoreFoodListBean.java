/*
 * Holds one food item (a SKU) from a store's listing together with its nested spec tree, and moves
 * it between forms. Gson turns it into and out of JSON for copy() and for the cart entry that
 * getSubmitBean builds. The Parcelable methods flatten it so it can travel in an Android Bundle or
 * Intent. Several string fields hold JSON text themselves, and getMainImage, getTagString and
 * getMatDescList parse them on demand into FilePicBean and FoodMainTagBean objects. writeToParcel,
 * readFromParcel and the Parcel constructor share one field order, in the outer class and again in
 * SkuSpecList, so a field added to one of them must be added at the same position in the other
 * two.
 */
package com.milelix.junbanpt.module.business.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;

import java.util.ArrayList;
import java.util.List;

public class StoreFoodListBean implements Parcelable {

    private int businessSign;
    private String companyId;
    private String id;
    /**
     * Text of a JSON array of FoodMainTagBean objects, which getTagString parses with a list type
     * token; text that is not such an array makes getTagString return an empty list.
     */
    private String ingredient;
    /**
     * Text of a single JSON FoodMainTagBean object as read by getTagString, while getMatDescList
     * hands the same string to FoodMainTagBean.parseJson instead.
     */
    private String mainIngredient;
    private double packagePrice;
    private String skuCateId;
    private String skuImage;
    /**
     * JSON text of either one FilePicBean object or an array of them; getMainImage accepts both
     * shapes.
     */
    private String skuMainImage;
    private String skuName;
    private double skuPrice;
    private int skuScope;
    private int skuSort;
    private String skuTaste;
    private String skuWeight;
    /**
     * Zero marks the item as required, as read by isMust.
     */
    private int willChoose;
    private List<FoodMainTagBean> labelList;
    /**
     * Top level of the spec tree; each SkuSpecList node can hold its own children.
     */
    private List<SkuSpecList> skuSpecList;
    private String skuDetail;
    private String skuUnit;
    private int salesQuantity;
    private String skuCateName;
    private String brand;
    private String goodCateNameOne;
    private String goodCateNameThree;
    private String goodCateNameTwo;
    private String importFlag;
    private int limitQuantity;
    private int superPosition;
    private int subPosition;
    private int contentPosition;
    private String nutriElement;
    private String skuWeightUnit;
    private String packingMethod;
    private String sugar;
    private String storageCondition;
    /**
     * Quantity of this item, filled by the four-argument constructor and carried through copy()
     * and the parcel.
     */
    private int count;
    private int version;

    public String getNutriElement() {
        return nutriElement;
    }

    public void setNutriElement(String nutriElement) {
        this.nutriElement = nutriElement;
    }

    /**
     * Like most text getters here, this maps a null field to an empty string so views can show it
     * directly; getters without this check, such as getNutriElement, getId or getSkuWeight, can
     * still return null.
     */
    public String getGoodCateNameOne() {
        return goodCateNameOne == null ? "" : goodCateNameOne;
    }

    public void setGoodCateNameOne(String goodCateNameOne) {
        this.goodCateNameOne = goodCateNameOne;
    }

    public String getGoodCateNameTwo() {
        return goodCateNameTwo == null ? "" : goodCateNameTwo;
    }

    public void setGoodCateNameTwo(String goodCateNameTwo) {
        this.goodCateNameTwo = goodCateNameTwo;
    }

    public String getGoodCateNameThree() {
        return goodCateNameThree == null ? "" : goodCateNameThree;
    }

    public void setGoodCateNameThree(String goodCateNameThree) {
        this.goodCateNameThree = goodCateNameThree;
    }

    public int getSalesQuantity() {
        return salesQuantity;
    }

    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public String getSkuDetail() {
        return skuDetail == null ? "" : skuDetail;
    }

    public void setSkuDetail(String skuDetail) {
        this.skuDetail = skuDetail;
    }

    public String getSkuUnit() {
        return skuUnit == null ? "" : skuUnit;
    }

    public void setSkuUnit(String skuUnit) {
        this.skuUnit = skuUnit;
    }

    public String getSkuCateName() {
        return skuCateName == null ? "" : skuCateName;
    }

    public void setSkuCateName(String skuCateName) {
        this.skuCateName = skuCateName;
    }

    public String getBrand() {
        return brand == null ? "" : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getImportFlag() {
        return importFlag == null ? "" : importFlag;
    }

    public void setImportFlag(String importFlag) {
        this.importFlag = importFlag;
    }

    public String getSkuWeightUnit() {
        return skuWeightUnit == null ? "" : skuWeightUnit;
    }

    public void setSkuWeightUnit(String skuWeightUnit) {
        this.skuWeightUnit = skuWeightUnit;
    }

    public String getPackingMethod() {
        return packingMethod == null ? "" : packingMethod;
    }

    public void setPackingMethod(String packingMethod) {
        this.packingMethod = packingMethod;
    }

    public String getStorageCondition() {
        return storageCondition == null ? "" : storageCondition;
    }

    public void setStorageCondition(String storageCondition) {
        this.storageCondition = storageCondition;
    }

    public String getSugar() {
        return sugar == null ? "" : sugar;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    /**
     * Deep copy through a JSON round trip. It keeps every non-transient
     * field, including selected, count and the nested spec lists.
     */
    public StoreFoodListBean copy() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), StoreFoodListBean.class);
    }

    /**
     * Builds a minimal item from an id, name, quantity and unit price; every other field keeps its
     * Java default of null, 0 or false, so for such an item getMainImage and getSpecString both
     * return null.
     */
    public StoreFoodListBean(String foodId, String foodName, int count, double price) {
        this.id = foodId;
        this.skuName = foodName;
        this.count = count;
        this.skuPrice = price;
    }

    public int getContentPosition() {
        return contentPosition;
    }

    public void setContentPosition(int contentPosition) {
        this.contentPosition = contentPosition;
    }

    public int getSubPosition() {
        return subPosition;
    }

    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }

    public int getSuperPosition() {
        return superPosition;
    }

    public void setSuperPosition(int superPosition) {
        this.superPosition = superPosition;
    }

    /**
     * Selection flag of the item; in the parcel it sits right after count.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getBusinessSign() {
        return businessSign;
    }

    public void setBusinessSign(int businessSign) {
        this.businessSign = businessSign;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public List<FoodMainTagBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<FoodMainTagBean> labelList) {
        this.labelList = labelList;
    }

    public String getMainIngredient() {
        return mainIngredient;
    }

    public void setMainIngredient(String mainIngredient) {
        this.mainIngredient = mainIngredient;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getSkuCateId() {
        return skuCateId;
    }

    public void setSkuCateId(String skuCateId) {
        this.skuCateId = skuCateId;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public String getSkuMainImage() {
        return skuMainImage;
    }

    /**
     * Accepts both shapes of skuMainImage: for text starting with "[" the first element of the
     * array is returned, otherwise the whole string is read as one FilePicBean. A null field
     * (NullPointerException from startsWith), an empty array (IndexOutOfBoundsException from
     * get(0)) or malformed JSON all end in the catch and yield null, so callers must handle a null
     * image.
     */
    public FilePicBean getMainImage() {
        FilePicBean mainImageBean = null;
        try {
            if (skuMainImage.startsWith("[")) {
                List<FilePicBean> imgList = new Gson().fromJson(skuMainImage, new TypeToken<List<FilePicBean>>() {
                }.getType());
                mainImageBean = imgList.get(0);
            } else {
                mainImageBean = new Gson().fromJson(skuMainImage, FilePicBean.class);
            }
        } catch (Exception e) {
            return null;
        }
        return mainImageBean;
    }

    public void setSkuMainImage(String skuMainImage) {
        this.skuMainImage = skuMainImage;
    }

    public String getSkuName() {
        return skuName == null ? "" : skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getSkuScope() {
        return skuScope;
    }

    public void setSkuScope(int skuScope) {
        this.skuScope = skuScope;
    }

    public int getSkuSort() {
        return skuSort;
    }

    public void setSkuSort(int skuSort) {
        this.skuSort = skuSort;
    }

    public List<SkuSpecList> getSkuSpecList() {
        return skuSpecList;
    }

    public void setSkuSpecList(List<SkuSpecList> skuSpecList) {
        this.skuSpecList = skuSpecList;
    }

    public String getSkuTaste() {
        return skuTaste == null ? "" : skuTaste;
    }

    public void setSkuTaste(String skuTaste) {
        this.skuTaste = skuTaste;
    }

    public String getSkuWeight() {
        return skuWeight;
    }

    public void setSkuWeight(String skuWeight) {
        this.skuWeight = skuWeight;
    }

    public int getWillChoose() {
        return willChoose;
    }

    public void setWillChoose(int willChoose) {
        this.willChoose = willChoose;
    }

    /**
     * True only for two or more specs: one spec, an empty list or a null list all give false; the
     * null check must come first so isEmpty and size are never called on null.
     */
    public boolean needToShowType() {
        return skuSpecList != null && !skuSpecList.isEmpty() && skuSpecList.size() > 1;
    }

    /**
     * Maps willChoose == 0 to true; every other value makes the item not required.
     */
    public boolean isMust() {
        return willChoose == 0;
    }

    /**
     * Builds a cart entry for this item: the whole bean is stored as its own Gson JSON, companyId
     * and id come from this item, and the chosen specs are stored as JSON too. A null specList is
     * written as an empty array "[]", so the entry never carries the text "null" for specs; number
     * is passed through unchanged.
     */
    public ShopCarContentBean getSubmitBean(int number, String houseId, String categoryid, String houseName, List<SkuSpecList> specList, String houseRemark) {
        ShopCarContentBean bean = new ShopCarContentBean(
                houseId,
                companyId,
                houseName,
                categoryid,
                new Gson().toJson(this),
                number,
                id,
                new Gson().toJson(specList == null ? new ArrayList<>() : specList),
                houseRemark
        );
        return bean;
    }

    /**
     * 获取食材的标签
     */
    public List<String> getTagString() {
        // Collects display strings for the main ingredient followed by the other ingredients, each
        // made by joining name and weight with no separator, so name "Pork" with weight "200g"
        // gives "Pork200g".
        List<String> items = new ArrayList<>();
        try {
            List<FoodMainTagBean> tagBeans = new ArrayList<>();

            // mainIngredient is read as one object; Gson returns null for a null string, and the
            // check below then skips it.
            FoodMainTagBean mainTagBean = new Gson().fromJson(getMainIngredient(), FoodMainTagBean.class);
            if (mainTagBean != null) {
                tagBeans.add(mainTagBean);
            }
            // ingredient is read as a list; if either parse throws, the catch swallows it and the
            // method returns an empty list, since items is only filled in the loop below.
            List<FoodMainTagBean> subTagBeans = new Gson().fromJson(getIngredient(), new TypeToken<List<FoodMainTagBean>>() {
            }.getType());
            if (subTagBeans != null) {
                tagBeans.addAll(subTagBeans);
            }

            // Runs only after both parses succeeded; an exception inside the loop leaves items
            // holding the tags added before it.
            for (FoodMainTagBean tagBean : tagBeans) {
                items.add(tagBean.getName() + tagBean.getWeight());
            }
        } catch (Exception e) {
        }

        return items;
    }

    /**
     * 获取规格字符串
     */
    public String getSpecString() {
        // Returns null rather than an empty string when there are no specs, so callers must check
        // for null.
        if (skuSpecList == null || skuSpecList.isEmpty()) {
            return null;
        }
        // Joins the spec names with commas: for "Large" and "Spicy" the buffer becomes
        // "Large,Spicy," before the last comma is removed; a null name is appended as the text
        // "null".
        StringBuffer specStr = new StringBuffer();
        for (SkuSpecList spec : skuSpecList) {
            specStr.append(spec.getName()).append(",");
        }
        // The list is non-empty at this point, so the buffer ends with at least one comma and
        // deleteCharAt always has a character to remove.
        specStr.deleteCharAt(specStr.length() - 1);
        return specStr.toString();
    }

    /**
     * 获取食材详情的配料列表
     */
    public List<FoodMainTagBean> getMatDescList() {
        // Builds the ingredient lines in a fixed order: weight first, then the entries parsed from
        // mainIngredient, then taste. Weight and taste are added only when non-empty and always
        // get an empty second value.
        List<FoodMainTagBean> result = new ArrayList<>();
        if (!TextUtils.isEmpty(skuWeight)) {
            result.add(new FoodMainTagBean(skuWeight, ""));
        }
        result.addAll(FoodMainTagBean.parseJson(mainIngredient));
        if (!TextUtils.isEmpty(skuTaste)) {
            result.add(new FoodMainTagBean(skuTaste, ""));
        }
        return result;
    }

    /**
     * One node of a spec tree; its children list holds the next level down.
     */
    public static class SkuSpecList implements Parcelable {

        private List<SkuSpecList> children;
        private String id;
        private int level;
        private String name;
        private int no;
        private String parentId;
        private double price;
        private String skuId;
        private int stock;

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Deep copy: builds a new node with a fresh children list and copies each child
         * recursively, so edits to the copy's tree leave the original untouched. children must be
         * non-null here, or the loop throws NullPointerException.
         */
        public SkuSpecList copy() {
            SkuSpecList old = new SkuSpecList(
                    new ArrayList<>(),
                    id,
                    level,
                    name,
                    no,
                    parentId,
                    price,
                    skuId,
                    selected
            );
            for (SkuSpecList con : children) {
                old.children.add(con.copy());
            }
            return old;
        }

        /**
         * Stores the given children list itself, not a copy; copy() relies on this by passing a
         * new empty list and filling it afterwards.
         */
        public SkuSpecList(
                List<SkuSpecList> children,
                String id,
                int level,
                String name,
                int no,
                String parentId,
                double price,
                String skuId,
                boolean selected
        ) {
            this.children = children;
            this.id = id;
            this.level = level;
            this.name = name;
            this.no = no;
            this.parentId = parentId;
            this.price = price;
            this.skuId = skuId;
            this.selected = selected;
        }

        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<SkuSpecList> getChildren() {
            return children;
        }

        public void setChildren(List<SkuSpecList> children) {
            this.children = children;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match readFromParcel and the Parcel constructor exactly;
            // children are written recursively because each element is itself a Parcelable
            // SkuSpecList.
            dest.writeList(this.children);
            dest.writeString(this.id);
            dest.writeInt(this.level);
            dest.writeString(this.name);
            dest.writeInt(this.no);
            dest.writeString(this.parentId);
            dest.writeDouble(this.price);
            dest.writeString(this.skuId);
            // The boolean is stored as one byte, 1 for true, and any non-zero byte is read back as
            // true.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        /**
         * Refills this node in the same order as writeToParcel; children is replaced by a new list
         * before readList adds to it, so the old children are dropped instead of merged.
         */
        public void readFromParcel(Parcel source) {
            this.children = new ArrayList();
            // The class loader lets readList rebuild the nested SkuSpecList elements through their
            // CREATOR.
            source.readList(this.children, SkuSpecList.class.getClassLoader());
            this.id = source.readString();
            this.level = source.readInt();
            this.name = source.readString();
            this.no = source.readInt();
            this.parentId = source.readString();
            this.price = source.readDouble();
            this.skuId = source.readString();
            this.selected = source.readByte() != 0;
        }

        /**
         * Performs the same reads as readFromParcel and is called by CREATOR to build a new node.
         */
        protected SkuSpecList(Parcel in) {
            this.children = new ArrayList();
            in.readList(this.children, SkuSpecList.class.getClassLoader());
            this.id = in.readString();
            this.level = in.readInt();
            this.name = in.readString();
            this.no = in.readInt();
            this.parentId = in.readString();
            this.price = in.readDouble();
            this.skuId = in.readString();
            this.selected = in.readByte() != 0;
        }

        /**
         * Parcelable needs this static CREATOR so nodes can be rebuilt from a parcel, including
         * those nested in a children list.
         */
        public static final Parcelable.Creator<SkuSpecList> CREATOR = new Parcelable.Creator<SkuSpecList>() {
            @Override
            public SkuSpecList createFromParcel(Parcel source) {
                return new SkuSpecList(source);
            }

            @Override
            public SkuSpecList[] newArray(int size) {
                return new SkuSpecList[size];
            }
        };
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field in a fixed order that readFromParcel and the Parcel constructor
        // repeat read for read; labelList and skuSpecList go through writeList, which writes each
        // element by its runtime type.
        dest.writeInt(this.businessSign);
        dest.writeString(this.companyId);
        dest.writeString(this.id);
        dest.writeString(this.ingredient);
        dest.writeList(this.labelList);
        dest.writeString(this.mainIngredient);
        dest.writeDouble(this.packagePrice);
        dest.writeString(this.skuCateId);
        dest.writeString(this.skuImage);
        dest.writeString(this.skuMainImage);
        dest.writeString(this.skuName);
        dest.writeDouble(this.skuPrice);
        dest.writeInt(this.skuScope);
        dest.writeInt(this.skuSort);
        dest.writeList(this.skuSpecList);
        dest.writeString(this.skuTaste);
        dest.writeString(this.skuWeight);
        dest.writeInt(this.willChoose);
        dest.writeInt(this.count);
        // selected is stored as a single byte between count and superPosition.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.superPosition);
        dest.writeInt(this.subPosition);
        dest.writeInt(this.contentPosition);
        dest.writeString(this.skuDetail);
        dest.writeString(this.skuUnit);
        dest.writeInt(this.salesQuantity);
        dest.writeString(this.skuCateName);
        dest.writeString(this.brand);
        dest.writeString(this.goodCateNameOne);
        dest.writeString(this.goodCateNameTwo);
        dest.writeString(this.goodCateNameThree);
        dest.writeString(this.importFlag);
        dest.writeInt(this.limitQuantity);
        dest.writeString(this.nutriElement);
        dest.writeString(this.skuWeightUnit);
        dest.writeString(this.packingMethod);
        dest.writeString(this.sugar);
        dest.writeString(this.storageCondition);
        dest.writeInt(this.version);
    }

    /**
     * Overwrites this instance with values from a parcel made by writeToParcel; reading in any
     * other order would put values into the wrong fields or misread their types.
     */
    public void readFromParcel(Parcel source) {
        this.businessSign = source.readInt();
        this.companyId = source.readString();
        this.id = source.readString();
        this.ingredient = source.readString();
        // Both list fields are recreated before readList, so after reading they are fresh lists
        // that share nothing with any earlier contents.
        this.labelList = new ArrayList();
        source.readList(this.labelList, FoodMainTagBean.class.getClassLoader());
        this.mainIngredient = source.readString();
        this.packagePrice = source.readDouble();
        this.skuCateId = source.readString();
        this.skuImage = source.readString();
        this.skuMainImage = source.readString();
        this.skuName = source.readString();
        this.skuPrice = source.readDouble();
        this.skuScope = source.readInt();
        this.skuSort = source.readInt();
        this.skuSpecList = new ArrayList();
        source.readList(this.skuSpecList, SkuSpecList.class.getClassLoader());
        this.skuTaste = source.readString();
        this.skuWeight = source.readString();
        this.willChoose = source.readInt();
        this.count = source.readInt();
        this.selected = source.readByte() != 0;
        this.superPosition = source.readInt();
        this.subPosition = source.readInt();
        this.contentPosition = source.readInt();
        this.skuDetail = source.readString();
        this.skuUnit = source.readString();
        this.salesQuantity = source.readInt();
        this.skuCateName = source.readString();
        this.brand = source.readString();
        this.goodCateNameOne = source.readString();
        this.goodCateNameTwo = source.readString();
        this.goodCateNameThree = source.readString();
        this.importFlag = source.readString();
        this.limitQuantity = source.readInt();
        this.nutriElement = source.readString();
        this.skuWeightUnit = source.readString();
        this.packingMethod = source.readString();
        this.sugar = source.readString();
        this.storageCondition = source.readString();
        this.version = source.readInt();
    }

    /**
     * Performs the same reads as readFromParcel to build a new instance, and CREATOR calls it.
     */
    protected StoreFoodListBean(Parcel in) {
        this.businessSign = in.readInt();
        this.companyId = in.readString();
        this.id = in.readString();
        this.ingredient = in.readString();
        this.labelList = new ArrayList();
        in.readList(this.labelList, FoodMainTagBean.class.getClassLoader());
        this.mainIngredient = in.readString();
        this.packagePrice = in.readDouble();
        this.skuCateId = in.readString();
        this.skuImage = in.readString();
        this.skuMainImage = in.readString();
        this.skuName = in.readString();
        this.skuPrice = in.readDouble();
        this.skuScope = in.readInt();
        this.skuSort = in.readInt();
        this.skuSpecList = new ArrayList();
        in.readList(this.skuSpecList, SkuSpecList.class.getClassLoader());
        this.skuTaste = in.readString();
        this.skuWeight = in.readString();
        this.willChoose = in.readInt();
        this.count = in.readInt();
        this.selected = in.readByte() != 0;
        this.superPosition = in.readInt();
        this.subPosition = in.readInt();
        this.contentPosition = in.readInt();
        this.skuDetail = in.readString();
        this.skuUnit = in.readString();
        this.salesQuantity = in.readInt();
        this.skuCateName = in.readString();
        this.brand = in.readString();
        this.goodCateNameOne = in.readString();
        this.goodCateNameTwo = in.readString();
        this.goodCateNameThree = in.readString();
        this.importFlag = in.readString();
        this.limitQuantity = in.readInt();
        this.nutriElement = in.readString();
        this.skuWeightUnit = in.readString();
        this.packingMethod = in.readString();
        this.sugar = in.readString();
        this.storageCondition = in.readString();
        this.version = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR so an item can be rebuilt from a Bundle or Intent;
     * newArray lets arrays of items be unparcelled.
     */
    public static final Parcelable.Creator<StoreFoodListBean> CREATOR = new Parcelable.Creator<StoreFoodListBean>() {
        @Override
        public StoreFoodListBean createFromParcel(Parcel source) {
            return new StoreFoodListBean(source);
        }

        @Override
        public StoreFoodListBean[] newArray(int size) {
            return new StoreFoodListBean[size];
        }
    };
}
