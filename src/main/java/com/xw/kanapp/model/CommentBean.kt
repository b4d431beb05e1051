package com.xw.kanapp.model

import androidx.annotation.Keep

//一级评论为根据视频生成的 parentId 为null,二级评论为根据一级评论生成的,
// 三级评论为根据二级评论生成的(一二级评论的messageId)
// 二、三级评论 都归属于一级评论 根据 parentId = messageId去排序
@Keep
data class CommentBean(val avatarPath: String?,         //头像图片路径
                       var content: String?,            // 评论内容
                       val level: Int,   //评论等级（1：一级评论；2：二级评论；3：三级评论
                       val messageId: String,
                       val nickName: String?,       //	用户昵称
                       val parentId: String?,
                       val userId: String,
                       val videoId: String,
                       val createTime: String,//时间
                       var childMessageNum: Int,      //	包含的下属评论
                       var loaderMore: Boolean,       //item状态。是否在查看全部评论
                       var childCount: Int,        //当前有多少条子数据
                       var isSelected: Boolean,      //item是否被选中,主要用于高亮显示选中的item
                       var page: Int                 //一级评论数据上拉加载位置标志

)
