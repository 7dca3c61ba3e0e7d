/*
 * Static lookup tables for skills: leadSki holds two groups of three seven-value rows, skillLine
 * holds five number pairs and skillCard seven, and skillPre holds three groups of three four-value
 * rows.
 */
package com.welviRo.commonData;

public class SkillData {
	//技能卡
	public static int[][][] leadSki={
		{{10,10,5,3,5,5,3},
		 {10,10,5,3,5,5,3},
		 {10,10,5,3,5,5,3}},
		{{0,5,5,1,0,3,3},
		 {0,5,5,1,0,3,3},
		 {0,5,5,1,0,3,3}}
	};
	//技能线
	public static int[][] skillLine={
		{378,133},
		{463,133},
		{378,197},
		{463,197},
		{553,150}
	};
	//技能卡片
	public static int[][] skillCard={
		{337,133},//fangyu1
		{421,133},//gongji2
		{505,133},//ningju3
		{598,164},//juexue4
		{335,198},//mofa5
		{420,198},//yuefang6
		{504,198},//xianqi7
	};
	//技能前置
	public static int[][][] skillPre={
		{
			{2,0,0,0},
			{0,2,0,0},
			{1,1,0,0}
		},{
			{2,0,0,0},
			{0,2,0,0},
			{1,1,0,0}
		},{
			{2,0,0,0},
			{0,2,0,0},
			{1,1,0,0}
		}
	};

}
