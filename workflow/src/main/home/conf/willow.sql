-- Workflow store: the tables SchemaContext names by default, and the sample users.
create table om_p_group (vc_uuid varchar(64) primary key, vc_name varchar(128), vc_description varchar(255));
create table om_p_role (vc_uuid varchar(64) primary key, vc_name varchar(128), vc_description varchar(255));
create table om_p_department (vc_uuid varchar(64) primary key, vc_name varchar(128), vc_description varchar(255));
create table om_p_user (vc_uuid varchar(64) primary key, vc_name varchar(128), vc_password varchar(128),
    vc_fullname varchar(128), vc_description varchar(255));
create table om_p_user_group (vc_userid varchar(64), vc_groupid varchar(64));
create table om_p_user_role (vc_userid varchar(64), vc_roleid varchar(64));
create table om_p_user_department (vc_userid varchar(64), vc_departmentid varchar(64));
create table rt_p_case (vc_uuid varchar(64) primary key, vc_name varchar(128), vc_description varchar(255),
    n_status integer, vc_creator varchar(64), d_created timestamp, vc_packageid varchar(64),
    vc_processid varchar(64), vc_priority varchar(32), d_deadline timestamp);
create table rt_p_work (vc_uuid varchar(64) primary key, vc_activityid varchar(64), vc_performer varchar(64),
    vc_parentid varchar(64), vc_entityid varchar(64), d_arrive timestamp, d_accept timestamp, d_dispatch timestamp,
    vc_caseid varchar(64), vc_packageid varchar(64), vc_processid varchar(64), d_due timestamp);
create table rt_p_path (vc_uuid varchar(64) primary key, vc_caseid varchar(64), vc_fromid varchar(64),
    vc_toid varchar(64), vc_batch varchar(64), n_type integer);
create table rt_p_caseevent (vc_caseid varchar(64), vc_requester varchar(64), d_occurred timestamp, n_type integer,
    vc_message varchar(255));
create table rt_p_workevent (vc_workid varchar(64), vc_requester varchar(64), d_occurred timestamp, n_type integer,
    vc_message varchar(255));
create table rt_p_datafield (vc_uuid varchar(64), vc_type varchar(128), vc_value varchar(1024),
    vc_packageid varchar(64), vc_processid varchar(64), vc_caseid varchar(64));

insert into om_p_group values ('staff', 'Staff', 'everybody');
insert into om_p_role values ('manager', 'Manager', 'approves requests');
insert into om_p_department values ('office', 'Office', 'the front office');
insert into om_p_user values ('alice', 'alice', 'alice', 'Alice Clerk', 'files requests');
insert into om_p_user values ('bob', 'bob', 'bob', 'Bob Boss', 'approves requests');
insert into om_p_user_group values ('alice', 'staff'), ('bob', 'staff');
insert into om_p_user_role values ('bob', 'manager');
insert into om_p_user_department values ('alice', 'office'), ('bob', 'office');
