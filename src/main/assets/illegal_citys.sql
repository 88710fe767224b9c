-- The cities of the violation look-up (CitySelectUI through cache/IllegalCityDbHelper), one row a
-- city: its code for the look-up, and what the look-up needs of a car there: engine (1: the engine
-- number) with engineno (how many of its last characters, 0: all), classa (1: the frame number)
-- with classno (likewise). illegal_citys.db is built from this file:
--   sqlite3 illegal_citys.db < illegal_citys.sql
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('zh_CN');
CREATE TABLE illegal_citys (_id INTEGER PRIMARY KEY, province TEXT, city_name TEXT, city_code TEXT,
	engine TEXT, engineno TEXT, classa TEXT, classno TEXT);
INSERT INTO illegal_citys (province, city_name, city_code, engine, engineno, classa, classno) VALUES
	('北京', '北京', 'BJ_BJ', '1', '0', '0', '0'),
	('上海', '上海', 'SH_SH', '1', '0', '0', '0'),
	('广东', '广州', 'GD_GZ', '1', '6', '1', '6'),
	('广东', '深圳', 'GD_SZ', '1', '6', '1', '6'),
	('广东', '东莞', 'GD_DG', '1', '6', '0', '0'),
	('浙江', '杭州', 'ZJ_HZ', '1', '6', '0', '0'),
	('浙江', '宁波', 'ZJ_NB', '0', '0', '1', '6');
